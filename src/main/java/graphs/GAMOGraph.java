/*
 * Declares an empty public class with no fields or methods.
 */
package graphs;

public class GAMOGraph {}
