/*
 * Stand-in for the paperless meeting server (the real one can't be had): serves the four HTTP calls the
 * app makes, GET /meeting, /services, /handle and /seatmap, from rooms and requests loaded from a data
 * file (meetings.json beside this file), keeps the state in memory and binds to 127.0.0.1 only.
 * Start: mvn -q compile exec:java -Dexec.mainClass=meetingserver.MeetingServer [-Dexec.args="PORT FILE"]
 */
package meetingserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class MeetingServer {

    public static final String DATA_FILE = "stubs/meetingserver/meetings.json";

    private final HttpServer server;
    private final Map<Integer, JsonObject> rooms = new HashMap<>();

    public MeetingServer(int port, String dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            for (JsonElement room : new Gson().fromJson(reader, JsonObject.class).getAsJsonArray("rooms")) {
                rooms.put(room.getAsJsonObject().get("roomId").getAsInt(), room.getAsJsonObject());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                respond(exchange);
            }
        });
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    private synchronized void respond(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getQuery();
        int id = query != null && query.indexOf('=') > 0 ? parseId(query.substring(query.indexOf('=') + 1)) : -1;
        JsonObject room = rooms.get(id);
        String body;
        String type = "application/json; charset=UTF-8";
        if ("/meeting".equals(path)) {
            body = meeting(room);
        } else if ("/services".equals(path)) {
            body = services(room);
        } else if ("/handle".equals(path)) {
            body = "{\"iStatus\":" + (handle(id) ? 200 : 404) + "}";
        } else if ("/seatmap".equals(path) && room != null) {
            type = "text/html; charset=UTF-8";
            body = "<html><body><h1>" + room.get("room_name").getAsString() + "</h1><p>座位图</p></body></html>";
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static int parseId(String value) {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private String meeting(JsonObject room) {
        JsonObject meeting = new JsonObject();
        if (room != null) {
            meeting.add("room_name", room.get("room_name"));
            meeting.add("current_time", room.get("current_time"));
            meeting.add("description", room.get("description"));
            meeting.addProperty("url", ":" + server.getAddress().getPort() + "/seatmap?roomId=" + room.get("roomId").getAsInt());
        }
        return meeting.toString();
    }

    private String services(JsonObject room) {
        JsonArray list = new JsonArray();
        if (room != null) {
            for (JsonElement service : room.getAsJsonArray("services")) {
                JsonObject item = service.getAsJsonObject().deepCopy();
                item.add("strRoomName", room.get("room_name"));
                list.add(item);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("iTotal", list.size());
        result.addProperty("iStatus", room != null ? 200 : 404);
        result.addProperty("iErrorCode", room != null ? 0 : 1);
        result.addProperty("strErrorMsg", room != null ? "" : "会议室不存在");
        result.add("lstData", list);
        return result.toString();
    }

    private boolean handle(int serviceId) {
        for (JsonObject room : rooms.values()) {
            for (JsonElement service : room.getAsJsonArray("services")) {
                if (service.getAsJsonObject().get("iServiceID").getAsInt() == serviceId) {
                    service.getAsJsonObject().addProperty("iServiceStatus", 2);
                    return true;
                }
            }
        }
        return false;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        MeetingServer server = new MeetingServer(port, args.length > 1 ? args[1] : DATA_FILE);
        server.start();
        System.out.println("Meeting server on http://127.0.0.1:" + port);
    }
}
