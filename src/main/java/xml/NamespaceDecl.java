package xml;

import nu.xom.Element;

/**
 * Represents a namespace declaration.
 */
public final class NamespaceDecl {

	public String prefix;

	public String uri;

	public Element element;

	/**
	 * @return The element this declaration is part of.
	 */
	public final Element getElement() {
		return element;
	}

	/**
	 * @return The prefix.
	 */
	public final String getPrefix() {
		return prefix;
	}

	/**
	 * @return The namespace URI.
	 */
	public final String getUri() {
		return uri;
	}

	@Override
	public final String toString() {
		// Renders as [xmlns:prefix="uri", element=localName]; element must be set first, or
		// reading its local name fails.
		return new StringBuffer("[xmlns:").append(prefix).append("=\"")
				.append(uri).append("\", element=")
				.append(element.getLocalName()).append("]").toString();
	}
}
