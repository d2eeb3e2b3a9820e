/*
 * Stand-in for the notes web service, which can't be had here: a small HTTP server on this
 * machine's loopback that answers what the app's RequestService posts (one form field "json" with
 * service, method, username, password and the note's fields). It keeps its users' notes in memory,
 * with their images, and serves each image back at the note's imageUrl.
 * Run: NotesService PORT [USERS_FILE]; each line of the users file is "username password email".
 */
package notesservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotesService implements HttpHandler {

	private final Map<String, JSONObject> users = new HashMap<String, JSONObject>();
	private final List<JSONObject> notes = new ArrayList<JSONObject>();
	private final Map<String, byte[]> images = new HashMap<String, byte[]>();
	private long nextNoteId = 1;
	private HttpServer server;

	public static void main(String[] args) throws IOException {
		NotesService service = start(Integer.parseInt(args[0]), args.length > 1 ? args[1] : "stubs/users.txt");
		System.out.println("notes service at " + service.getUrl());
	}

	public static NotesService start(int port, String usersFile) throws IOException {
		NotesService service = new NotesService();
		int id = 1;
		for (String line : Files.readAllLines(Paths.get(usersFile))) {
			String[] fields = line.trim().split("\\s+");
			if (fields.length < 3) {
				continue;
			}
			try {
				service.users.put(fields[0], new JSONObject().put("id", String.valueOf(id++))
						.put("username", fields[0]).put("password", fields[1])
						.put("secretkey", UUID.randomUUID().toString()).put("email", fields[2]));
			} catch (JSONException e) {
				throw new IOException(e);
			}
		}
		service.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		service.server.createContext("/", service);
		service.server.start();
		return service;
	}

	public String getUrl() {
		return "http://localhost:" + server.getAddress().getPort() + "/api_service";
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		if (path.startsWith("/images/") && images.containsKey(path.substring(8))) {
			body = images.get(path.substring(8));
		} else {
			String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			String json = "{}";
			for (String pair : form.split("&")) {
				if (pair.startsWith("json=")) {
					json = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
				}
			}
			try {
				String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
				body = answer(new JSONObject(json), base).toString().getBytes(StandardCharsets.UTF_8);
			} catch (JSONException e) {
				body = "{}".getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private JSONObject answer(JSONObject request, String base) throws JSONException {
		JSONObject answer = new JSONObject();
		JSONObject user = users.get(request.optString("username"));
		boolean known = user != null && user.getString("password").equals(request.optString("password"));
		if (request.optString("service").equals("auth")) {
			return known ? answer.put("user", user) : answer.put("error", "wrong username or password");
		}
		if (!known) {
			return answer.put("notes", "false");
		}
		String method = request.optString("method");
		String userId = user.getString("id");
		if (method.equals("get")) {
			JSONArray userNotes = new JSONArray();
			for (JSONObject note : notes) {
				if (note.getString("id_user").equals(userId)) {
					userNotes.put(note);
				}
			}
			return answer.put("notes", userNotes);
		}
		if (method.equals("create")) {
			JSONObject note = new JSONObject().put("id", nextNoteId++).put("id_user", userId);
			notes.add(note);
			return answer.put("notes", fill(note, request, base));
		}
		JSONObject note = null;
		for (JSONObject each : notes) {
			if (each.getString("id_user").equals(userId) && each.getString("id").equals(request.optString("id"))) {
				note = each;
			}
		}
		if (note != null && method.equals("update")) {
			return answer.put("notes", fill(note, request, base));
		}
		if (note != null && method.equals("delete")) {
			notes.remove(note);
			images.remove(note.optString("filename"));
			return answer.put("notes", "true");
		}
		return answer.put("notes", "false");
	}

	/**
	 * An image that is a URL already ("http...") is the one the note has, and stays.
	 */
	private JSONObject fill(JSONObject note, JSONObject request, String base) throws JSONException {
		note.put("type", request.optString("type")).put("note", request.optString("content"))
				.put("time", request.optString("time"))
				.put("createtime", request.optString("createtime",
						new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date())));
		String image = request.optString("image", null);
		if (image != null && !image.startsWith("http")) {
			String filename = note.getString("id") + ".jpg";
			images.put(filename, Base64.getMimeDecoder().decode(image));
			note.put("filename", filename).put("imageUrl", base + "/images/" + filename);
		}
		return note;
	}
}
