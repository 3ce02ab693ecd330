/*
 * The cloud components that a metamorphic relation's action can target.
 */
package metamorphicRelation.expression.cloud;

public enum CloudComponents {
	eCOMPONENT_CPU,
	eCOMPONENT_HD,
	eCOMPONENT_IO,
	eCOMPONENT_MEM,
	eCOMPONENT_NET
}
