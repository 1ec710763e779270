/*
 * Stand-in for the xidyn library's URLPresenter, which no registry serves: fills the XHTML
 * template at a class-path path with the data of a TagDataManager.
 */
package fr.devinsy.xidyn.presenters;

import fr.devinsy.xidyn.data.TagDataManager;

import java.io.InputStream;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class URLPresenter {

	private static final Pattern VALUE = Pattern.compile(TagDataManager.MARK + "(\\d+)" + TagDataManager.MARK);

	private String path;

	public URLPresenter(String path) {
		this.path = path;
	}

	public StringBuffer dynamize() throws Exception {
		StringBuffer result = dynamize(new TagDataManager());

		return result;
	}

	/**
	 * Values go in as given, text or markup, so the output is well-formed when they are.
	 */
	public StringBuffer dynamize(TagDataManager data) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);

		Document document;
		try (InputStream source = URLPresenter.class.getResourceAsStream(path)) {
			if ( source == null ) {
				throw new IllegalStateException("Template not found [" + path + "]");
			}
			document = factory.newDocumentBuilder().parse(source);
		}

		List<String> values = new ArrayList<String>();
		data.fill(document.getDocumentElement(), values);

		StringWriter output = new StringWriter();
		Transformer transformer = TransformerFactory.newInstance().newTransformer();
		transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
		transformer.transform(new DOMSource(document), new StreamResult(output));

		StringBuffer result = new StringBuffer();
		Matcher matcher = VALUE.matcher(output.toString());
		while ( matcher.find() ) {
			matcher.appendReplacement(result, Matcher.quoteReplacement(values.get(Integer.parseInt(matcher.group(1)))));
		}
		matcher.appendTail(result);

		return result;
	}

}
