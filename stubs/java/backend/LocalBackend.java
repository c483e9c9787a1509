// Stand-in for the app's backend server (which can't be had here): a small HTTP server on this
// machine's loopback. It keeps what the app sends (the last body posted to each path) and answers
// each path from what answer() put there or else from the data file backend/data.json, in the
// envelope the app's network layer reads ({"code":1001,"message":...,"data":...}). A token that it hands out
// (an answer holding "token", as a login's) signs its requests in: they are answered from the data file's
// "signedIn" entries first (the signed-in user's own data, as /user/queryMyInfo). The data file holds one page
// of each list: a request for a later page (pageIndex or page above 1) gets it with its lists empty. A path that
// serves several things by one of its request fields (as /resource/page/resource/detail by resourceIds, or a field of
// a batch of one's entry) answers from the entry "path?field=value" where the data file has one; an entry's member "$field"
// answers what the request sent under that field. start() points the app's network
// environment at it through the setting the app reads (system property wwdz.env.url). An upload (a multipart
// request's file part) is kept, and answered with its address on this server, where a GET fetches it. A card that
// the app sends through it (goods, order or coupon: an entry "path?field=value" of the data file's "imCards", keyed
// by the goods id, order id or coupon amount sent) it posts, as the real server does, into the IM stand-in's
// conversation as that entry's custom message, from the signed-in user to the request's sessionId (or receiveUserId).
// start() also makes it the JVM's plain-http proxy: a request for another host (the app's CDN) gets the file under
// backend/ named by its path, as it is (a 404 where there is none). The address recognition it does itself, and the
// share's QR code (/media/share/shareIt): a PNG of the sent page and scene (or H5 link), kept and answered with its address.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public final class LocalBackend {
    private final HttpServer server;
    private final JsonObject data;
    private final Map<String, JsonElement> state = new ConcurrentHashMap<>();
    private final Map<String, JsonElement> answers = new ConcurrentHashMap<>();
    private final Map<String, String> queries = new ConcurrentHashMap<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final java.util.Set<String> issuedTokens = ConcurrentHashMap.newKeySet();

    private LocalBackend(int port) throws IOException {
        try (InputStream in = LocalBackend.class.getResourceAsStream("/backend/data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    private static LocalBackend running;

    /**
     * Starts on a free port and points the app's network environment at it. The app reads that setting
     * once per process, so later calls hand back the server already running.
     */
    public static synchronized LocalBackend start() throws IOException {
        if (running == null) {
            running = new LocalBackend(0);
            System.setProperty("wwdz.env.url", running.url());
            // Plain-http requests for other hosts (the app's CDN) come here too; the loopback stays direct
            // (Java's default http.nonProxyHosts).
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
        }
        return running;
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** What another party (a seller, the server's own data) put there: the data that path answers from now on. */
    public void answer(String path, String json) {
        answers.put(path, JsonParser.parseString(json));
    }

    /** The last body the app sent to that path (form fields or JSON), or null. */
    public JsonElement received(String path) {
        return state.get(path);
    }

    /** The query (decoded) of the last request the app made to that path with one (a GET's parameters), or null. */
    public String query(String path) {
        return queries.get(path);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestURI().getHost() != null) {
            // A request for another host (through the proxy setting): the file under backend/ named by its path, as it is.
            try (InputStream in = LocalBackend.class.getResourceAsStream("/backend" + path)) {
                byte[] file = in == null ? null : in.readAllBytes();
                exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                try (OutputStream os = exchange.getResponseBody()) {
                    os.write(file == null ? new byte[0] : file);
                }
            }
            return;
        }
        if (path.startsWith("/upload/") && files.containsKey(path.substring(8))) {
            byte[] file = files.get(path.substring(8));
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        JsonElement body = parseBody(exchange);
        if (exchange.getRequestURI().getQuery() != null) {
            queries.put(path, exchange.getRequestURI().getQuery());
        }
        if (body != null) {
            state.put(path, body);
        }
        JsonObject envelope = new JsonObject();
        envelope.addProperty("code", 1001);
        envelope.addProperty("success", true);
        envelope.addProperty("message", "");
        String key = path;
        JsonObject sent = fields(body, exchange.getRequestURI().getQuery());
        JsonObject cards = data.has("imCards") ? data.getAsJsonObject("imCards") : new JsonObject();
        for (Map.Entry<String, JsonElement> field : sent.entrySet()) {
            String keyed = path + "?" + field.getKey() + "=" + (field.getValue().isJsonPrimitive() ? field.getValue().getAsString() : "");
            if (data.has(keyed)) {
                key = keyed;
            }
            if (cards.has(keyed)) {
                String to = (sent.has("sessionId") ? sent.get("sessionId") : sent.get("receiveUserId")).getAsString();
                com.tencent.imsdk.IMServer.postCustom(to, cards.get(keyed).toString());
            }
        }
        JsonElement answer = answers.containsKey(path) ? answers.get(path)
                : signedIn(exchange.getRequestHeaders().getFirst("kl_token")) && data.getAsJsonObject("signedIn").has(key)
                ? data.getAsJsonObject("signedIn").get(key) : data.get(key);
        if (answer == null && path.equals("/user/address/recognize") && sent.has("text")) {
            answer = recognize(sent.get("text").getAsString());
        }
        if (answer == null && path.equals("/media/share/shareIt") && (sent.has("page") || sent.has("h5ShareUrl"))) {
            // The share's code: the mini-program page with its scene (types 1, 2), else the H5 link (type 0).
            answer = new JsonPrimitive(qrCode(sent.has("page") ? sent.get("page").getAsString() + "?" + sent.get("url").getAsString()
                    : sent.get("h5ShareUrl").getAsString()));
        }
        if (!answers.containsKey(path) && answer != null && answer.isJsonObject() && body != null && body.isJsonObject()) {
            // A data file member "$field" answers what the request sent under that field (as a posted comment's text).
            answer = answer.deepCopy();
            for (Map.Entry<String, JsonElement> member : answer.getAsJsonObject().entrySet()) {
                String value = member.getValue().isJsonPrimitive() ? member.getValue().getAsString() : "";
                if (value.startsWith("$") && body.getAsJsonObject().has(value.substring(1))) {
                    member.setValue(body.getAsJsonObject().get(value.substring(1)));
                }
            }
        }
        if (!answers.containsKey(path) && answer != null && page(body, exchange.getRequestURI().getQuery()) > 1) {
            answer = answer.deepCopy();
            if (answer.isJsonArray()) {
                answer = new com.google.gson.JsonArray();
            } else if (answer.isJsonObject()) {
                for (Map.Entry<String, JsonElement> member : answer.getAsJsonObject().entrySet()) {
                    if (member.getValue().isJsonArray()) {
                        member.setValue(new com.google.gson.JsonArray());
                    }
                }
            }
        }
        if (answer != null && answer.isJsonObject() && answer.getAsJsonObject().has("token")) {
            issuedTokens.add(answer.getAsJsonObject().get("token").getAsString());
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (answer == null && body != null && type != null && type.startsWith("multipart/")) {
            // An upload with no other answer gets the address where this server now keeps its file.
            for (Map.Entry<String, JsonElement> part : body.getAsJsonObject().entrySet()) {
                if (files.containsKey(part.getValue().getAsString())) {
                    answer = new JsonPrimitive(url() + "/upload/" + java.net.URLEncoder.encode(part.getValue().getAsString(), "UTF-8").replace("+", "%20"));
                }
            }
        }
        envelope.add("data", answer == null ? JsonNull.INSTANCE : answer);
        byte[] out = new Gson().toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        // As the gateway does on each reply: the version of the app config (/facade/appconfig/getConfigData) it
        // serves, so the app fetches that config once.
        exchange.getResponseHeaders().set("Kl_config_version", "1");
        exchange.sendResponseHeaders(200, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    /**
     * The server's address recognition of a pasted text: the 11-digit phone; the province (…省 / …自治区, or a
     * municipality, which is its own city too), the city (…市), the county (…区 / …县) and the rest of that word as
     * the detail; the word that remains as the person.
     */
    private static JsonObject recognize(String text) {
        Matcher phone = Pattern.compile("1\\d{10}").matcher(text);
        String phonenum = phone.find() ? phone.group() : "";
        String rest = phone.replaceFirst(" ");
        Matcher area = Pattern.compile("(?:(北京|上海|天津|重庆)市?|([^\\s,，]+?(?:省|自治区)))?([^\\s,，]+?市)?([^\\s,，]+?[区县])([^\\s,，]*)")
                .matcher(rest);
        boolean found = area.find();
        String municipality = found && area.group(1) != null ? area.group(1) + "市" : null;
        JsonObject result = new JsonObject();
        result.addProperty("success", found || !phonenum.isEmpty());
        result.addProperty("phonenum", phonenum);
        result.addProperty("province", !found ? "" : municipality != null ? municipality : area.group(2));
        result.addProperty("city", !found ? "" : area.group(3) != null ? area.group(3) : municipality);
        result.addProperty("county", found ? area.group(4) : "");
        result.addProperty("detail", found ? area.group(5) : "");
        Matcher person = Pattern.compile("[^\\s,，]+").matcher(found ? rest.replace(area.group(), " ") : rest);
        result.addProperty("person", person.find() ? person.group() : "");
        return result;
    }

    /** The server's mini-program code of a share: a QR code PNG of the text, kept as a file; its address on this server. */
    private String qrCode(String text) throws IOException {
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text,
                    BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < 300; y++) {
                for (int x = 0; x < 300; x++) {
                    image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            ImageIO.write(image, "png", png);
            String name = "qrcode-" + Integer.toHexString(text.hashCode()) + ".png";
            files.put(name, png.toByteArray());
            return url() + "/upload/" + name;
        } catch (WriterException e) {
            throw new IOException(e);
        }
    }

    /** The page that a list request asks for (its pageIndex or page, in the body or the query); 0 when none. */
    private static int page(JsonElement body, String query) {
        JsonObject fields = fields(body, query);
        for (String key : new String[]{"pageIndex", "page"}) {
            try {
                if (fields.has(key)) {
                    return Integer.parseInt(fields.get(key).getAsString().trim());
                }
            } catch (RuntimeException notANumber) {
                return 0;
            }
        }
        return 0;
    }

    /** A request's fields: its JSON object or form body with its query's parameters. */
    private static JsonObject fields(JsonElement body, String query) {
        JsonObject fields = body != null && body.isJsonObject() ? body.getAsJsonObject().deepCopy() : new JsonObject();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            fields.addProperty(kv[0], kv.length > 1 ? kv[1] : "");
        }
        // A batch of one (as the item router's {"requests":[{"itemId":...}]}) asks by its one entry's fields too.
        for (Map.Entry<String, JsonElement> member : new java.util.ArrayList<>(fields.entrySet())) {
            JsonElement value = member.getValue();
            if (value.isJsonArray() && value.getAsJsonArray().size() == 1 && value.getAsJsonArray().get(0).isJsonObject()) {
                for (Map.Entry<String, JsonElement> inner : value.getAsJsonArray().get(0).getAsJsonObject().entrySet()) {
                    if (!fields.has(inner.getKey())) {
                        fields.add(inner.getKey(), inner.getValue());
                    }
                }
            }
        }
        return fields;
    }

    /** Whether the request's token header ("Wwdz " + token) carries a token that this server handed out. */
    private boolean signedIn(String header) {
        return header != null && data.has("signedIn") && issuedTokens.contains(header.replaceFirst("^Wwdz ", ""));
    }

    /** JSON bodies (the gateway's {"kl_data": ...} unwrapped) or form fields; null when empty. */
    private JsonElement parseBody(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = exchange.getRequestBody()) {
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/") && type.contains("boundary=")) {
            return parseMultipart(buf.toString("ISO-8859-1"), type.substring(type.indexOf("boundary=") + 9));
        }
        String text = buf.toString("UTF-8").trim();
        if (text.isEmpty()) {
            return null;
        }
        if (text.startsWith("{") || text.startsWith("[")) {
            JsonElement json = JsonParser.parseString(text);
            if (json.isJsonObject() && json.getAsJsonObject().has("kl_data")) {
                JsonElement inner = json.getAsJsonObject().get("kl_data");
                return inner.isJsonPrimitive() && inner.getAsString().startsWith("{")
                        ? JsonParser.parseString(inner.getAsString()) : inner;
            }
            return json;
        }
        JsonObject form = new JsonObject();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            form.add(key, new JsonPrimitive(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8")));
        }
        return form;
    }

    /** An upload's parts by name: a file part as its file name (its bytes kept under that name), a text part as its text. */
    private JsonObject parseMultipart(String body, String boundary) throws IOException {
        JsonObject parts = new JsonObject();
        for (String part : body.split(java.util.regex.Pattern.quote("--" + boundary.replace("\"", "")))) {
            int head = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?")
                    .matcher(head < 0 ? "" : part.substring(0, head));
            if (name.find()) {
                byte[] content = part.substring(head + 4).replaceAll("\r\n$", "").getBytes("ISO-8859-1");
                if (name.group(3) != null) {
                    files.put(name.group(3), content);
                }
                String value = name.group(3) != null ? name.group(3) : new String(content, "UTF-8");
                parts.addProperty(name.group(1), value);
            }
        }
        return parts;
    }
}
