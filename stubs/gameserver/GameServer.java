// Stand-in for the game server, serving games.json: /login, /game?id=ID, and /list?key=FIELD or
// /test?key=FIELD (the catalogue or the games under test, that field highest first).
package gameserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GameServer implements HttpHandler {
    private final String address;
    private final JSONObject data;

    private GameServer(String address) throws IOException, JSONException {
        this.address = address;
        data = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/gameserver/games.json")), "UTF-8"));
    }

    /** Starts the server on a free port of 127.0.0.1 and returns its address. */
    public static String start() throws IOException, JSONException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String address = "http://127.0.0.1:" + server.getAddress().getPort();
        server.createContext("/", new GameServer(address));
        server.start();
        return address;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        byte[] body = new byte[0];
        try {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            body = answer(exchange.getRequestURI().getPath(), query.substring(query.indexOf('=') + 1)).toString().getBytes("UTF-8");
        } catch (JSONException | RuntimeException e) {
            // not found
        }
        exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private JSONObject answer(String path, final String value) throws JSONException {
        List<JSONObject> games = games(path.equals("/test") ? "test" : "games");
        if (path.equals("/login"))
            return new JSONObject().put("userId", data.getString("userId")).put("games", new JSONArray(games));
        if (path.equals("/game")) {
            games.addAll(games("test"));
            for (JSONObject game : games)
                if (value.equals(game.getString("id")))
                    return game;
        }
        if (!path.matches("/(list|test)"))
            throw new JSONException("nothing at " + path + "?" + value);
        Collections.sort(games, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject a, JSONObject b) {
                return Long.compare(b.optLong(value), a.optLong(value));
            }
        });
        return new JSONObject().put("games", new JSONArray(games));
    }

    /** A list of games.json, each game with its image and link on this server. */
    private List<JSONObject> games(String list) throws JSONException {
        JSONArray fields = data.getJSONArray("fields"), rows = data.getJSONArray(list);
        List<JSONObject> games = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            JSONObject game = new JSONObject();
            for (int f = 0; f < fields.length(); f++)
                game.put(fields.getString(f), rows.getJSONArray(i).get(f));
            game.put("image", address + "/img/" + game.get("id") + ".png");
            games.add(game.put("link", address + "/games/" + game.get("id") + "/index.html"));
        }
        return games;
    }
}
