/*
 * Steps through positions 0 to count-1 of one node, fetching each item through the subclass's
 * itemAt.
 */
package xml;

import java.util.Iterator;

/**
 * An iterator that iterates over some list of nodes.
 */
public abstract class NodeIterator implements Iterator {

	public final Object node;
	public int index;
	public final int count;

	public NodeIterator(Object node, int count) {
		this.node = node;
		index = 0;
		this.count = count;
	}

	public abstract Object itemAt(Object node, int index);

	@Override
	public final boolean hasNext() {
		return index < count;
	}

	@Override
	public final Object next() {
		// The index advances before itemAt runs; count is not checked here, so call hasNext first.
		return itemAt(node, index++);
	}

	@Override
	public final void remove() {
		throw new UnsupportedOperationException();
	}
}
