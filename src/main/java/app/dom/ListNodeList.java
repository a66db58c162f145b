package app.dom;

import java.util.List;

import org.dom4j.j_2;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** Simple {@link NodeList} [w3c dom] implementation backed by a {@link List} */
public final class ListNodeList
    implements NodeList {

  public final List items;

  public ListNodeList(List items) {
    this.items = items;
  }

  @Override
  public final int getLength() {
    return items.size();
  }

  @Override
  public final Node item(int index) {
    // An index at or past the end yields null, as NodeList requires, instead of throwing.
    if (index >= items.size()) return null;
    return DomConverter.toDomNode((j_2) items.get(index));
  }
}
