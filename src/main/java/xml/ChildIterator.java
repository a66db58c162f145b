package xml;

import nu.xom.ParentNode;

/**
 * Iterates over immediate children of a parent node, yielding Node objects.
 */
public final class ChildIterator extends NodeIterator {

	public ChildIterator(Object node, int count) {
		super(node, count);
	}

	@Override
	public final Object itemAt(Object node, int index) {
		// Node must be a ParentNode; yields its children by index.
		return ((ParentNode) node).getChild(index);
	}
}
