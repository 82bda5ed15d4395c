package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's outside servers, on 127.0.0.1, doing the real work with Ghostscript:
 * the convertor REST API (/api/convertor/), the document viewer service (/viewerng/), Firebase
 * Storage objects (/storage/o/PATH), the Realtime Database document (/db.json, read from
 * stubs/server/settings.json with "@SERVER@" replaced by this server's address) and the Remote
 * Config document (/remote_config.json, from stubs/server/remote_config.json).
 * Paths are relative to the project directory, which must be the working directory.
 */
public class StandInServer {

    private static final String SETTINGS = "stubs/server/settings.json";
    private static final String REMOTE_CONFIG = "stubs/server/remote_config.json";
    private static final String ASSETS = "src/main/assets";

    private final File storage;
    private final File work;
    private String base;
    private final ExecutorService converter = Executors.newSingleThreadExecutor();
    private final Map<String, String> status = new ConcurrentHashMap<>();
    private final Map<String, File> docs = new ConcurrentHashMap<>();
    private final AtomicInteger counter = new AtomicInteger();

    private StandInServer() throws IOException {
        File root = Files.createTempDirectory("standin").toFile();
        storage = new File(root, "storage");
        work = new File(root, "work");
    }

    /**
     * Starts the server (port 0 picks a free port) and sets System property "standin.server" to its
     * base URL, which is also returned.
     */
    public static String start(int port) throws IOException {
        StandInServer server = new StandInServer();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", server::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        server.base = "http://127.0.0.1:" + http.getAddress().getPort();
        System.setProperty("standin.server", server.base);
        return server.base;
    }

    public static String start() throws IOException {
        return start(0);
    }

    public static void main(String[] args) throws IOException {
        System.out.println("Stand-in server at " + start(args.length > 0 ? Integer.parseInt(args[0]) : 8765));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> query = query(ex.getRequestURI());
            if (path.startsWith("/api/convertor/")) {
                convertor(ex, path.substring("/api/convertor/".length()));
            } else if (path.equals("/viewerng/viewer")) {
                viewer(ex, query.get("url"));
            } else if (path.equals("/viewerng/img")) {
                send(ex, 200, "image/png", page(docs.get(query.get("id")),
                        Integer.parseInt(query.get("page")), Integer.parseInt(query.get("w"))));
            } else if (path.startsWith("/storage/o/")) {
                storage(ex, URLDecoder.decode(ex.getRequestURI().getRawPath().substring("/storage/o/".length()), "UTF-8"));
            } else if (path.equals("/db.json")) {
                String doc = new String(Files.readAllBytes(new File(SETTINGS).toPath()), StandardCharsets.UTF_8);
                send(ex, 200, "application/json", doc.replace("@SERVER@", base).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/remote_config.json")) {
                send(ex, 200, "application/json", Files.readAllBytes(new File(REMOTE_CONFIG).toPath()));
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes());
            }
        } catch (Exception e) {
            send(ex, 500, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    // Convertor API: uploadFile (multipart) starts a background conversion to PDF; the others take
    // a JSON body {"folderName": ...}.
    private void convertor(HttpExchange ex, String call) throws IOException {
        byte[] body = ex.getRequestBody().readAllBytes();
        if (call.equals("uploadFile")) {
            Map<String, byte[]> parts = new HashMap<>();
            Map<String, String> fileNames = new HashMap<>();
            multipart(ex.getRequestHeaders().getFirst("Content-Type"), body, parts, fileNames);
            String name = parts.containsKey("fileName")
                    ? new String(parts.get("fileName"), StandardCharsets.UTF_8) : fileNames.get("cdrFile");
            String folderName = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                    + counter.incrementAndGet() + "_" + name.replaceAll("\\.[^.]*$", "").replaceAll("[^\\w-]", "_");
            File source = new File(work, folderName + "/" + name.replaceAll("[/\\\\]", "_"));
            source.getParentFile().mkdirs();
            Files.write(source.toPath(), parts.get("cdrFile"));
            status.put(folderName, "processing");
            converter.execute(() -> {
                try {
                    pdf(source, new File(work, folderName + "/out.pdf"));
                    status.put(folderName, "success");
                } catch (Exception e) {
                    // The app reads a failed conversion as an error with no message.
                    System.err.println("Conversion of " + folderName + " failed: " + e.getMessage());
                    status.put(folderName, "error");
                }
            });
            json(ex, "{\"folderName\":" + q(folderName) + "}");
            return;
        }
        Matcher m = Pattern.compile("\"folderName\"\\s*:\\s*\"([^\"]*)\"").matcher(new String(body, StandardCharsets.UTF_8));
        String folderName = m.find() ? m.group(1) : "";
        String state = status.getOrDefault(folderName, "error");
        String error = status.containsKey(folderName) ? "" : "Unknown folderName";
        if (call.equals("getRecords")) {
            json(ex, "{\"status\":" + q(state) + ",\"errorMessage\":" + q(error) + ",\"folderName\":" + q(folderName) + "}");
        } else if (call.equals("getFileStatus")) {
            json(ex, "{\"folderName\":" + q(folderName) + ",\"status\":" + q(state) + "}");
        } else if (call.equals("downloadFile") && state.equals("success")) {
            send(ex, 200, "application/pdf", Files.readAllBytes(new File(work, folderName + "/out.pdf").toPath()));
        } else {
            send(ex, 404, "text/plain", error.getBytes(StandardCharsets.UTF_8));
        }
    }

    // Viewer metadata: fetches the file from url, converts it to PDF and answers with a prefix line
    // and the JSON the app reads; a file Ghostscript can't read gets a JSON string (an error).
    private void viewer(HttpExchange ex, String url) throws IOException {
        String id = "doc" + counter.incrementAndGet();
        File source = new File(work, id + "/source");
        File pdf = new File(work, id + "/source.pdf");
        source.getParentFile().mkdirs();
        String answer;
        try (InputStream in = new URI(url).toURL().openStream()) {
            Files.copy(in, source.toPath(), StandardCopyOption.REPLACE_EXISTING);
            pdf(source, pdf);
            String[] widths = gs("-dNODISPLAY", "--permit-file-read=" + pdf, "-c", "(" + pdf
                    + ") (r) file runpdfbegin 1 1 pdfpagecount { pdfgetpage /MediaBox pget pop aload pop pop exch pop exch sub = } for")
                    .trim().split("\\s+");
            double maxWidth = 0;
            for (String w : widths) {
                maxWidth = Math.max(maxWidth, Double.parseDouble(w));
            }
            docs.put(id, pdf);
            answer = "{\"img\":\"img?id=" + id + "\",\"pages\":" + widths.length + ",\"maxPageWidth\":" + (int) Math.ceil(maxWidth) + "}";
        } catch (Exception e) {
            answer = q(String.valueOf(e.getMessage()));
        }
        send(ex, 200, "application/json; charset=UTF-8", (")]}'\n" + answer).getBytes(StandardCharsets.UTF_8));
    }

    // Draws page (0-based) of the PDF as a PNG that is width pixels wide; a retried request waits
    // for the drawing already under way and gets its result.
    private synchronized byte[] page(File pdf, int page, int width) throws IOException {
        File png = new File(pdf.getParentFile(), "page" + page + "-" + width + ".png");
        if (png.isFile()) {
            return Files.readAllBytes(png.toPath());
        }
        String[] widths = gs("-dNODISPLAY", "--permit-file-read=" + pdf, "-c", "(" + pdf + ") (r) file runpdfbegin "
                + (page + 1) + " pdfgetpage /MediaBox pget pop aload pop pop exch pop exch sub =").trim().split("\\s+");
        gs("-sDEVICE=png16m", "-r" + (72.0 * width / Double.parseDouble(widths[0])), "-dTextAlphaBits=4",
                "-dGraphicsAlphaBits=4", "-dFirstPage=" + (page + 1), "-dLastPage=" + (page + 1),
                "-sOutputFile=" + png, pdf.getPath());
        return Files.readAllBytes(png.toPath());
    }

    private void pdf(File source, File pdf) throws IOException {
        gs("-dEPSCrop", "-sDEVICE=pdfwrite", "-sOutputFile=" + pdf, source.getPath());
        if (!pdf.exists() || pdf.length() == 0) {
            throw new IOException("No page was drawn from " + source.getName());
        }
    }

    // Runs Ghostscript; a failure throws with its "Error:" line (or its last line) as message.
    private static String gs(String... args) throws IOException {
        List<String> command = new ArrayList<>(Arrays.asList("gs", "-q", "-dSAFER", "-dBATCH", "-dNOPAUSE"));
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() == 0) {
                return out;
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
        Matcher m = Pattern.compile("(?m)^Error:.*$").matcher(out);
        String[] lines = out.trim().split("\n");
        throw new IOException(m.find() ? m.group() : lines[lines.length - 1]);
    }

    // Storage objects: PUT uploads, GET/HEAD read (the app's setup JSON files fall back to the
    // assets), DELETE removes.
    private void storage(HttpExchange ex, String path) throws IOException {
        File file = new File(storage, path);
        String method = ex.getRequestMethod();
        if (method.equals("PUT")) {
            file.getParentFile().mkdirs();
            Files.copy(ex.getRequestBody(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
            // Only the object name comes back here, while Firebase Storage answers an upload with
            // the object's full metadata.
            json(ex, "{\"name\":" + q(path) + "}");
            return;
        }
        // A missing .json object is served from the app's assets here, where Firebase Storage
        // would answer that the object does not exist.
        if (!file.exists() && path.endsWith(".json")) {
            file = new File(ASSETS, file.getName());
        }
        if (!file.isFile()) {
            send(ex, 404, "text/plain", "Object does not exist at location.".getBytes());
        } else if (method.equals("DELETE")) {
            file.delete();
            send(ex, 204, "text/plain", null);
        } else {
            send(ex, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
        }
    }

    private static void multipart(String contentType, byte[] body, Map<String, byte[]> parts, Map<String, String> fileNames) {
        String boundary = "--" + contentType.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(part);
            if (headEnd < 0 || !name.find() || name.start() > headEnd) {
                continue;
            }
            parts.put(name.group(1), part.substring(headEnd + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
            Matcher fileName = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, headEnd));
            if (fileName.find()) {
                fileNames.put(name.group(1), fileName.group(1));
            }
        }
    }

    private static Map<String, String> query(URI uri) throws IOException {
        Map<String, String> query = new HashMap<>();
        if (uri.getRawQuery() != null) {
            for (String pair : uri.getRawQuery().split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return query;
    }

    private static String q(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    private static void json(HttpExchange ex, String json) throws IOException {
        send(ex, 200, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (ex.getRequestMethod().equals("HEAD")) {
            body = null;
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
        ex.close();
    }
}
