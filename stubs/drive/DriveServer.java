// Stand-in for Google Drive's file download, for tests and tries on this machine: a small HTTP
// server that answers GET /uc?export=download&id=ID with the bytes of the file FOLDER/ID, and 404
// for an id it lacks. Start it by hand with: java stubs/drive/DriveServer.java PORT FOLDER
package drive;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class DriveServer {

    /** Serves FOLDER on 127.0.0.1:PORT; port 0 picks a free one (see getAddress()). */
    public static HttpServer start(int port, File folder) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/uc", exchange -> serve(exchange, folder));
        server.start();
        return server;
    }

    private static void serve(HttpExchange exchange, File folder) throws IOException {
        String id = null;
        String query = exchange.getRequestURI().getQuery();
        for (String parameter : query == null ? new String[0] : query.split("&")) {
            if (parameter.startsWith("id=")) {
                id = parameter.substring(3);
            }
        }
        File file = id == null ? null : new File(folder, id);
        if (file == null || !file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/pdf");
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream body = exchange.getResponseBody()) {
            Files.copy(file.toPath(), body);
        }
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]).getAbsoluteFile());
        System.out.println("Serving " + args[1] + " at http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
