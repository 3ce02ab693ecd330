package metamorphicRelation.expression.cloud;

import metamorphicRelation.expression.Characteristic;

/**
 * The performance (speed) of a cloud component
 */
public class Performance extends Characteristic {
}
