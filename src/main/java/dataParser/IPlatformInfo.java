package dataParser;

/**
 * Marks the description of the platform (simulator) that runs the test cases
 */
public interface IPlatformInfo
{
}
