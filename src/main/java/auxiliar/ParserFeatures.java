package auxiliar;

/**
 * Common root of the parsers
 */
public abstract class ParserFeatures {
}
