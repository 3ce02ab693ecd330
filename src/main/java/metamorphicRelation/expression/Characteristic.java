package metamorphicRelation.expression;

/**
 * A characteristic of a component of the system that a metamorphic relation speaks of
 */
public abstract class Characteristic {
}
