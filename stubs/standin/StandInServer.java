package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app reaches, none of which can be had here. One process plays every
 * host the code names, answering from the small data set beside this file (lessons.txt,
 * topics.txt, comics.txt, dictionary.txt and files/), each reply computed from the request:
 * <ul>
 * <li>the SOAP web service at lessons.example, soap-service.example and lessons-service.example
 * (POST /webservice.asmx, see SoapService);</li>
 * <li>the file host behind Constant.LINK_VIEW and LINK_DOWN, drive.google.com over http and https:
 * /uc?id=ID gives the file ID from files/, or for LN the HTML page of lesson N;</li>
 * <li>the image search www.google.com.vn (/search?q=WORD): one a[jsname] holding an img[data-src]
 * per picture of a dictionary word in the query;</li>
 * <li>the dictionaries www.majstro.com (bdict.php: a td[lang] row per translation of teVertalen
 * from bronTaal to doelTaal) and dictionary.cambridge.org (/dictionary/english/WORD: span.ipa,
 * the headline meta and span.eg; 404 for an unknown word).</li>
 * </ul>
 * It listens on ports 80 and 443 of a loopback address of its own (taken from the process id, so
 * that several test runs on one machine do not collide) and writes that address for each host
 * name into the file named by -Djdk.net.hosts.file, so the code's URLs lead here unchanged. https
 * uses the key in the store named by -Djavax.net.ssl.trustStore, which the build makes with
 * keytool for these names and which the client JVM trusts.
 */
public final class StandInServer {

    static final String[] HOSTS = {"lessons.example", "soap-service.example", "lessons-service.example",
            "drive.google.com", "www.google.com.vn", "www.majstro.com", "dictionary.cambridge.org"};

    private static final Map<String, List<String[]>> DATA = new HashMap<>();
    private static final SoapService SOAP = new SoapService();
    private static HttpServer http;
    private static HttpsServer https;

    private StandInServer() {
    }

    public static void main(String[] args) throws Exception {
        start();
    }

    public static synchronized void start() throws Exception {
        if (http != null) {
            return;
        }
        long pid = ProcessHandle.current().pid();
        String address = "127.1." + ((pid >> 8) & 255) + "." + (pid & 255);
        StringBuilder hosts = new StringBuilder("127.0.0.1 localhost\n");
        for (String host : HOSTS) {
            hosts.append(address).append(' ').append(host).append('\n');
        }
        Files.write(Paths.get(System.getProperty("jdk.net.hosts.file")), hosts.toString().getBytes(StandardCharsets.UTF_8));

        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        // The first provider's TLS: the JDK's in a plain JVM, Conscrypt under Robolectric.
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        http = HttpServer.create(new InetSocketAddress(address, 80), 0);
        https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer server : new HttpServer[]{http, https}) {
            server.createContext("/", StandInServer::handle);
            server.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread thread = new Thread(r, "stand-in server");
                thread.setDaemon(true);
                return thread;
            }));
            server.start();
        }
    }

    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            https.stop(0);
            http = null;
            https = null;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String host = exchange.getRequestHeaders().getFirst("Host");
        host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
        URI uri = exchange.getRequestURI();
        Map<String, String> query = query(uri.getRawQuery());
        int status = 200;
        String type = "text/html; charset=utf-8";
        byte[] body;
        try {
            if (Arrays.asList(HOSTS).subList(0, 3).contains(host) && uri.getPath().equals("/webservice.asmx")) {
                Object[] reply = SOAP.answer(host, exchange.getRequestBody());
                status = (Boolean) reply[0] ? 500 : 200;
                type = "text/xml; charset=utf-8";
                body = (byte[]) reply[1];
            } else if (host.equals("drive.google.com") && uri.getPath().equals("/uc")) {
                String id = String.valueOf(query.get("id"));
                type = id.endsWith(".png") ? "image/png" : id.endsWith(".wav") ? "audio/wav" : type;
                body = file(id);
            } else if (host.equals("www.google.com.vn") && uri.getPath().equals("/search")) {
                body = imageSearch(String.valueOf(query.get("q")));
            } else if (host.equals("www.majstro.com") && uri.getPath().equals("/Web/Majstro/bdict.php")) {
                body = translations(String.valueOf(query.get("teVertalen")), query.get("bronTaal"), query.get("doelTaal"));
            } else if (host.equals("dictionary.cambridge.org") && uri.getPath().startsWith("/dictionary/english/")) {
                body = definition(uri.getPath().substring("/dictionary/english/".length()));
            } else {
                body = null;
            }
        } catch (RuntimeException e) {
            body = null;
        }
        if (body == null) {
            status = 404;
            body = "Not found".getBytes(StandardCharsets.UTF_8);
            type = "text/plain";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Connection", "close");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The file with this id, or for LN the HTML page of lesson N; null when there is none. */
    private static byte[] file(String id) throws IOException {
        for (String[] lesson : rows("lessons.txt")) {
            if (id.equals("L" + lesson[0])) {
                return html("<h2>" + SoapService.escape(lesson[1]) + "</h2><p style=\"font-size:14.0pt\">"
                        + SoapService.escape(lesson[4]) + "</p><p style=\"font-size:14.0pt\"><i>"
                        + SoapService.escape(lesson[2]) + "</i></p>");
            }
        }
        if (!id.matches("[\\w.-]+")) {
            return null;
        }
        try (InputStream in = StandInServer.class.getResourceAsStream("files/" + id)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }

    private static byte[] imageSearch(String query) {
        StringBuilder page = new StringBuilder("<div id=\"search\">");
        for (String[] word : words(query)) {
            for (String image : word[5].split(" ")) {
                String link = viewLink(image);
                page.append("<a jsname=\"result\" href=\"").append(link).append("\"><img data-src=\"").append(link)
                        .append("\" alt=\"").append(SoapService.escape(word[1])).append("\"></a>");
            }
        }
        return html(page.append("</div>").toString());
    }

    /** Words whose Afrikaans or English form is one of the query's words. */
    private static List<String[]> words(String query) {
        List<String> terms = Arrays.asList(query.trim().toLowerCase(Locale.ROOT).split("\\s+"));
        List<String[]> words = new ArrayList<>();
        for (String[] word : rows("dictionary.txt")) {
            if (terms.contains(word[0]) || terms.contains(word[1])) {
                words.add(word);
            }
        }
        return words;
    }

    private static byte[] translations(String word, String from, String to) {
        List<String> languages = Arrays.asList("afr", "eng");
        int source = languages.indexOf(from);
        int target = languages.indexOf(to);
        StringBuilder table = new StringBuilder("<table>");
        for (String[] entry : rows("dictionary.txt")) {
            if (source >= 0 && target >= 0 && entry[source].equalsIgnoreCase(word.trim())) {
                table.append("<tr><td lang=\"").append(from.substring(0, 2)).append("\">").append(entry[source])
                        .append("</td><td lang=\"").append(to.substring(0, 2)).append("\">").append(entry[target])
                        .append("</td></tr>");
            }
        }
        return html(table.append("</table>").toString());
    }

    private static byte[] definition(String word) {
        for (String[] entry : rows("dictionary.txt")) {
            if (entry[1].equalsIgnoreCase(word)) {
                return html("<meta itemprop=\"headline\" content=\"" + entry[1] + " definition: "
                        + SoapService.escape(entry[3]) + ". Learn more.\"><h1>" + entry[1] + "</h1><span class=\"ipa\">"
                        + entry[2] + "</span><span class=\"eg\">" + SoapService.escape(entry[4]) + "</span>");
            }
        }
        return null;
    }

    /** The Constant.LINK_VIEW link of a file. */
    static String viewLink(String fileId) {
        return "http://drive.google.com/uc?export=view&id=" + fileId;
    }

    private static byte[] html(String body) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static Map<String, String> query(String rawQuery) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    /** The rows of a data file: its lines split at '|', without comments. */
    static synchronized List<String[]> rows(String file) {
        List<String[]> rows = DATA.get(file);
        if (rows == null) {
            rows = new ArrayList<>();
            try (BufferedReader in = new BufferedReader(new InputStreamReader(
                    StandInServer.class.getResourceAsStream(file), StandardCharsets.UTF_8))) {
                for (String line; (line = in.readLine()) != null; ) {
                    if (!line.isEmpty() && !line.startsWith("#")) {
                        rows.add(line.split("\\|"));
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            DATA.put(file, rows);
        }
        return rows;
    }

    /** The rows of a data file of this record type whose third column is key (any when null). */
    static List<String[]> rows(String file, String type, Integer key) {
        List<String[]> rows = new ArrayList<>();
        for (String[] row : rows(file)) {
            if (row[0].equals(type) && (key == null || row[2].equals(key.toString()))) {
                rows.add(row);
            }
        }
        return rows;
    }
}
