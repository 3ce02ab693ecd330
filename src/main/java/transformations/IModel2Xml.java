package transformations;

import org.w3c.dom.Document;

/**
 * Writes a model as an XML document
 */
public interface IModel2Xml {
	Document transformModel(IModel model);
}
