/*
 * Turns one SOAP request into a reply envelope: answer parses the Body's first element as the
 * operation and its child elements as string parameters, checks the operation against the host,
 * and has result build the XML from text rows that StandInServer gives. Any exception along the
 * way, such as a missing parameter, a bad number or an unknown operation, becomes a soap:Client
 * fault, with true as the first array entry. The emails and tokens sets are shared by all
 * requests, so sending the same email and app name again answers "false".
 */
package standin;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Part of the stand-in for the app's SOAP web service (see StandInServer): reads a SOAP 1.1
 * request and computes the operation's reply from the lessons, quote topics and comics data, in the
 * shapes the app's tasks read. Lists are paged 20 to a page, pages counted from 1.
 */
class SoapService {

    static final int PAGE_SIZE = 20;
    private static final String NS = "http://tempuri.org/";
    private static final Set<String> LESSON_OPERATIONS = new HashSet<>(Arrays.asList("comics", "comicChapters",
            "comicView", "getCountLessonAfrikaan", "getLessonAfrikaanWithPage", "getNewLessonAfrikaan",
            "getShuffleLessonAfrikaan", "searchLessonAfrikaan"));

    private final Set<String> emails = Collections.synchronizedSet(new HashSet<String>());
    private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());

    /**
     * The reply envelope for a request to the given host, and whether it is a fault. The lessons
     * host (lessons.example) serves the lesson and comic operations, the quote host
     * (soap-service.example) the others; lessons-service.example serves all.
     */
    Object[] answer(String host, InputStream request) {
        String operation = null;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Element body = child(factory.newDocumentBuilder().parse(request).getDocumentElement(), "Body");
            Element call = firstElement(body.getFirstChild());
            operation = call.getLocalName();
            Map<String, String> params = new HashMap<>();
            for (Element p = firstElement(call.getFirstChild()); p != null; p = firstElement(p.getNextSibling())) {
                params.put(p.getLocalName(), p.getTextContent());
            }
            boolean lessonHost = host.equals("lessons.example");
            if (!host.equals("lessons-service.example") && lessonHost != LESSON_OPERATIONS.contains(operation)) {
                throw new IllegalArgumentException("No operation " + operation + " on " + host);
            }
            String result = result(operation, params);
            return new Object[]{false, envelope("<" + operation + "Response xmlns=\"" + NS + "\"><" + operation
                    + "Result>" + result + "</" + operation + "Result></" + operation + "Response>")};
        } catch (Exception e) {
            return new Object[]{true, envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>"
                    + escape(operation + ": " + e) + "</faultstring></soap:Fault>")};
        }
    }

    private String result(String operation, Map<String, String> params) {
        switch (operation) {
            case "comics":
                return items(StandInServer.rows("comics.txt", "C", null), "Comic", "", "id", "name");
            case "comicChapters":
                return items(StandInServer.rows("comics.txt", "H", number(params, "query")), "Chapter", "", "id", "", "name");
            case "comicView":
                List<String[]> pages = new ArrayList<>();
                for (String[] page : StandInServer.rows("comics.txt", "P", number(params, "query"))) {
                    pages.add(new String[]{page[1], StandInServer.viewLink(page[3])});
                }
                return items(pages, "Page", "id", "uri");
            case "getCountLessonAfrikaan":
                return String.valueOf(StandInServer.rows("lessons.txt").size());
            case "getLessonAfrikaanWithPage":
                return page(lessons(), number(params, "page"), "Lesson", LESSON_FIELDS);
            case "getNewLessonAfrikaan":
                return topics(newest(lessons(), number(params, "index")), "Lesson", LESSON_FIELDS);
            case "getShuffleLessonAfrikaan":
                return topics(shuffled(lessons()), "Lesson", LESSON_FIELDS);
            case "searchLessonAfrikaan":
                String query = params.get("query").toLowerCase(Locale.ROOT);
                List<String[]> found = new ArrayList<>();
                for (String[] lesson : lessons()) {
                    if ((lesson[1] + " " + lesson[5]).toLowerCase(Locale.ROOT).contains(query)) {
                        found.add(lesson);
                    }
                }
                return items(found, "Lesson", LESSON_FIELDS);
            case "getCountTopicEnglish":
                return String.valueOf(StandInServer.rows("topics.txt").size());
            case "getTopicEnglishesWithPage":
                return page(StandInServer.rows("topics.txt"), number(params, "page"), "Topic", TOPIC_FIELDS);
            case "getNewTopicEnglish":
                return topics(newest(StandInServer.rows("topics.txt"), number(params, "index")), "Topic", TOPIC_FIELDS);
            case "getShuffleTopicEnglish":
                return topics(shuffled(StandInServer.rows("topics.txt")), "Topic", TOPIC_FIELDS);
            case "getTopicEnglishes":
                return items(StandInServer.rows("topics.txt"), "Topic", TOPIC_FIELDS);
            case "insertUserEmail":
                return String.valueOf(emails.add(params.get("email") + " " + params.get("appName")));
            case "insertRegIDEnglish":
                return String.valueOf(tokens.add(params.get("regID")));
            default:
                throw new IllegalArgumentException("Unknown operation");
        }
    }

    private static final String[] LESSON_FIELDS = {"id", "name", "author", "content", "sound"};
    private static final String[] TOPIC_FIELDS = {"id", "image", "type"};

    /** Lessons as id, name, author, content file id, sound file id and text. */
    private static List<String[]> lessons() {
        List<String[]> lessons = new ArrayList<>();
        for (String[] row : StandInServer.rows("lessons.txt")) {
            lessons.add(new String[]{row[0], row[1], row[2], "L" + row[0], row[3], row[4]});
        }
        return lessons;
    }

    private static String page(List<String[]> rows, int page, String item, String... fields) {
        // Pages out of range are clamped rather than failing; for example, with 45 rows, page 2
        // gives rows 20 to 39 with isNext true, page 3 gives rows 40 to 44 with isNext false, and
        // page 0 or below gives the first page.
        int from = Math.min(rows.size(), Math.max(0, (page - 1) * PAGE_SIZE));
        int to = Math.min(rows.size(), from + PAGE_SIZE);
        return "<isNext>" + (to < rows.size()) + "</isNext>" + topics(rows.subList(from, to), item, fields);
    }

    /** The last count rows (the newest), newest first. */
    private static List<String[]> newest(List<String[]> rows, int count) {
        // For example, count 3 on 10 rows takes rows 7 to 9 and gives them as 9, 8, 7; a negative
        // count gives no rows, and a count above the size gives every row.
        List<String[]> newest = new ArrayList<>(rows.subList(Math.max(0, rows.size() - Math.max(0, count)), rows.size()));
        Collections.reverse(newest);
        return newest;
    }

    private static List<String[]> shuffled(List<String[]> rows) {
        List<String[]> shuffled = new ArrayList<>(rows);
        Collections.shuffle(shuffled);
        return shuffled.subList(0, Math.min(PAGE_SIZE, shuffled.size()));
    }

    private static String topics(List<String[]> rows, String item, String... fields) {
        return "<topics>" + items(rows, item, fields) + "</topics>";
    }

    /** One element per row, with a child per named field; an empty name skips that column. */
    private static String items(List<String[]> rows, String item, String... fields) {
        StringBuilder xml = new StringBuilder();
        for (String[] row : rows) {
            xml.append('<').append(item).append('>');
            for (int i = 0; i < fields.length; i++) {
                if (!fields[i].isEmpty()) {
                    xml.append('<').append(fields[i]).append('>').append(escape(row[i])).append("</").append(fields[i]).append('>');
                }
            }
            xml.append("</").append(item).append('>');
        }
        return xml.toString();
    }

    private static int number(Map<String, String> params, String name) {
        return Integer.parseInt(params.get(name).trim());
    }

    private static byte[] envelope(String body) {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static Element child(Element parent, String localName) {
        for (Element e = firstElement(parent.getFirstChild()); e != null; e = firstElement(e.getNextSibling())) {
            if (localName.equals(e.getLocalName())) {
                return e;
            }
        }
        throw new IllegalArgumentException("No " + localName);
    }

    /** The node itself or the first element after it. */
    private static Element firstElement(Node node) {
        while (node != null && node.getNodeType() != Node.ELEMENT_NODE) {
            node = node.getNextSibling();
        }
        return (Element) node;
    }
}
