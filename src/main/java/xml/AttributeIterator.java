package xml;

import nu.xom.Element;

/**
 * Iterates over the attributes of an element, yielding <code>Attribute</code>
 * nodes.
 */
public final class AttributeIterator extends NodeIterator {

	public AttributeIterator(Object node, int count) {
		super(node, count);
	}

	@Override
	public final Object itemAt(Object node, int index) {
		// Node must be an Element; index runs from 0 to count minus one.
		return ((Element) node).getAttribute(index);
	}
}
