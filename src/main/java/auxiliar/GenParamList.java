package auxiliar;

import java.util.LinkedList;

/**
 * List of generic parameters given to the configuration of a parser manager
 */
public class GenParamList extends LinkedList<GenericParameter> {
}
