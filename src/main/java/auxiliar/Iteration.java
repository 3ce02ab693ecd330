package auxiliar;

/**
 * The test case ids of one iteration of a genetic algorithm, best first
 */
public class Iteration extends CursorList<Integer> {
}
