/*
 * Stand-in for the xidyn library's TagDataManager, which no registry serves: the data that
 * URLPresenter puts into a template's elements, found by their id attribute.
 */
package fr.devinsy.xidyn.data;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TagDataManager {

	private static class Tag {
		private String content;
		private Map<String, String> attributes = new LinkedHashMap<String, String>();
		private List<TagDataManager> lines = new ArrayList<TagDataManager>();
	}

	/**
	 * Stands in a content's place until the document is written, then gives way to values at its
	 * index.
	 */
	public static final char MARK = '\uE000';

	private Map<String, Tag> tags = new LinkedHashMap<String, Tag>();

	/**
	 * Fills the elements under root, itself included. Each content goes in as its index in values
	 * between two marks.
	 */
	public void fill(Element root, List<String> values) {
		for ( Map.Entry<String, Tag> entry : tags.entrySet() ) {
			Element element = find(root, entry.getKey());

			if ( element != null ) {
				Tag tag = entry.getValue();

				for ( TagDataManager line : tag.lines ) {
					Element copy = (Element) element.cloneNode(true);
					line.fill(copy, values);
					element.getParentNode().insertBefore(copy, element);
				}

				for ( Map.Entry<String, String> attribute : tag.attributes.entrySet() ) {
					element.setAttribute(attribute.getKey(), attribute.getValue());
				}

				if ( tag.content != null ) {
					while ( element.hasChildNodes() ) {
						element.removeChild(element.getFirstChild());
					}
					element.appendChild(element.getOwnerDocument().createTextNode(MARK + String.valueOf(values.size()) + MARK));
					values.add(tag.content);
				}

				if ( !tag.lines.isEmpty() ) {
					element.getParentNode().removeChild(element);
				}
			}
		}
	}

	private static Element find(Element root, String id) {
		Element result = null;

		if ( id.equals(root.getAttribute("id")) ) {
			result = root;
		} else {
			NodeList elements = root.getElementsByTagNameNS("*", "*");
			for ( int index = 0; (result == null) && (index < elements.getLength()); index++ ) {
				if ( id.equals(((Element) elements.item(index)).getAttribute("id")) ) {
					result = (Element) elements.item(index);
				}
			}
		}

		return result;
	}

	private TagDataManager line(String id, int line) {
		List<TagDataManager> lines = tag(id).lines;

		while ( lines.size() <= line ) {
			lines.add(new TagDataManager());
		}

		TagDataManager result = lines.get(line);

		return result;
	}

	public void setAttribute(String id, int line, String subId, String name, String value) {
		line(id, line).setAttribute(subId, name, value);
	}

	public void setAttribute(String id, String name, String value) {
		tag(id).attributes.put(name, value);
	}

	public void setContent(String id, int line, String subId, Object value) {
		line(id, line).setContent(subId, value);
	}

	public void setContent(String id, Object value) {
		tag(id).content = Objects.toString(value, "");
	}

	private Tag tag(String id) {
		Tag result = tags.get(id);

		if ( result == null ) {
			result = new Tag();
			tags.put(id, result);
		}

		return result;
	}

}
