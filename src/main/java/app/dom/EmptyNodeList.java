/*
 * Implements a NodeList that holds no nodes: its length is zero and item returns null for any
 * index, whatever kind it was built with.
 */
package app.dom;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Empty {@link NodeList} [w3c dom] */
public final class EmptyNodeList
    implements NodeList {

  public final int kind;

  public EmptyNodeList(int kind) {
    this.kind = kind;
  }

  @Override
  public final int getLength() {
    return switch (kind) {
      // The switch has only a default branch, so every kind yields 0.
      default -> 0;
    };
  }

  @Override
  public final Node item(int index) {
    return switch (kind) {
      default -> null;
    };
  }
}
