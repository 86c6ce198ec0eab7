/*
 * Stand-in for the hiscore web service, which is not had. It listens on 127.0.0.1 and answers
 * HiscoreClient's request (GET /hiscores/rl_api/?user=NAME&key=...) with the flat JSON object that
 * HiscoreClient parses: total_level, overall_xp, then rank, level and xp of each skill (construction
 * last), then the clue scroll counts. The numbers are computed from the name asked for. A name the
 * stand-in has not been told about (addPlayer) gets 404; a request without a name gets 400.
 */
package net.runelite.api.hiscore;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class HiscoreServerStandIn implements AutoCloseable
{
	public static final String PATH = "/hiscores/rl_api/";
	/** The skills of the answer, in its order. */
	static final String[] SKILLS = {"attack", "defence", "strength", "hitpoints", "ranged", "prayer",
		"magic", "cooking", "woodcutting", "fletching", "fishing", "firemaking", "crafting", "smithing",
		"mining", "herblore", "agility", "thieving", "slayer", "farming", "runecrafting", "hunter",
		"construction"};
	static final String[] CLUE_TIERS = {"easy", "med", "hard", "elite", "master"};

	private final HttpServer server;
	private final Set<String> players = ConcurrentHashMap.newKeySet();

	/** Starts the stand-in on the port given (0 = any free port). */
	public HiscoreServerStandIn(int port) throws IOException
	{
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
	}

	public HiscoreServerStandIn addPlayer(String name)
	{
		players.add(name.toLowerCase(Locale.ROOT));
		return this;
	}

	/** The endpoint to hand to HiscoreClient (or to set as the hiscore.url property). */
	public HttpUrl getUrl()
	{
		return HttpUrl.get("http://127.0.0.1:" + server.getAddress().getPort() + PATH);
	}

	@Override
	public void close()
	{
		server.stop(0);
	}

	private static int hash(String name, String key)
	{
		return (name.toLowerCase(Locale.ROOT) + ":" + key).hashCode();
	}

	static int rank(String name, String skill)
	{
		return 1 + Math.floorMod(hash(name, skill + "_rank"), 2_000_000);
	}

	static int level(String name, String skill)
	{
		return 1 + Math.floorMod(hash(name, skill + "_level"), 99);
	}

	static long xp(String name, String skill)
	{
		int level = level(name, skill);
		return (long) level * level * 1000 + Math.floorMod(hash(name, skill + "_xp"), 1000);
	}

	static int clues(String name, String tier)
	{
		return Math.floorMod(hash(name, "clue_" + tier), 500);
	}

	static String answer(String name)
	{
		int totalLevel = 0;
		long totalXp = 0;
		StringBuilder rows = new StringBuilder();
		for (String skill : SKILLS)
		{
			totalLevel += level(name, skill);
			totalXp += xp(name, skill);
			rows.append(",\n  \"").append(skill).append("_rank\": ").append(rank(name, skill))
				.append(",\n  \"").append(skill).append("_level\": ").append(level(name, skill))
				.append(",\n  \"").append(skill).append("_xp\": ").append(xp(name, skill));
		}
		for (String tier : CLUE_TIERS)
		{
			rows.append(",\n  \"clue_scroll_").append(tier).append("\": ").append(clues(name, tier));
		}
		return "{\n  \"total_level\": " + totalLevel + ",\n  \"overall_xp\": " + totalXp + rows + "\n}\n";
	}

	private void handle(HttpExchange exchange) throws IOException
	{
		String user = null;
		String query = exchange.getRequestURI().getRawQuery();
		for (String pair : query == null ? new String[0] : query.split("&"))
		{
			if (pair.startsWith("user="))
			{
				user = URLDecoder.decode(pair.substring(5), StandardCharsets.UTF_8);
			}
		}

		int status;
		String body;
		if (!exchange.getRequestURI().getPath().equals(PATH))
		{
			status = 404;
			body = "no such page\n";
		}
		else if (user == null || user.isEmpty())
		{
			status = 400;
			body = "no user given\n";
		}
		else if (!players.contains(user.toLowerCase(Locale.ROOT)))
		{
			status = 404;
			body = "player not found\n";
		}
		else
		{
			status = 200;
			body = answer(user);
		}

		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody())
		{
			out.write(bytes);
		}
	}

	/** Starts a stand-in on a free port that knows the name given (default "alice"), looks it up and prints it. */
	public static void main(String[] args) throws IOException
	{
		String name = args.length > 0 ? args[0] : "alice";
		try (HiscoreServerStandIn standIn = new HiscoreServerStandIn(0).addPlayer(name))
		{
			HiscoreResult result = new HiscoreClient(new OkHttpClient()).lookup(name, standIn.getUrl());
			for (HiscoreSkill skill : HiscoreSkill.values())
			{
				Skill row = result.getSkill(skill);
				System.out.println(skill.getName() + ": rank " + row.getRank() + ", level " + row.getLevel()
					+ ", xp " + row.getExperience());
			}
		}
	}
}
