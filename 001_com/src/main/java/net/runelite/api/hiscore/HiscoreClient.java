/*
 * Fetches one player's hiscore record over HTTP and turns a flat key/value reply into a
 * HiscoreResult or a single-skill result. Each public lookup picks an endpoint, NORMAL when none
 * is given, and ends in lookupUsername. That method adds the user and key query parameters, runs
 * the call on the shared OkHttpClient and parses the text into Skill values keyed by upper-case
 * name. The values are then handed to the builder in HiscoreSkill order. A 404 reply or an
 * unparsable value gives null, and any other failed reply throws IOException.
 */
package net.runelite.api.hiscore;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HiscoreClient
{
	private static final Logger log = LoggerFactory.getLogger(HiscoreClient.class);
	/**
	 * Sent as the key query parameter on every request.
	 */
	public static final String KEY = "YOUR_API_KEY";
	private final OkHttpClient client;

	public HiscoreResult lookup(String username, HiscoreEndpoint endpoint) throws IOException {
		return lookup(username, endpoint.getHiscoreURL());
	}

	public HiscoreResult lookup(String username, HttpUrl endpoint) throws IOException
	{
		HiscoreResultBuilder hiscoreResultBuilder = lookupUsername(username, endpoint);
		if (hiscoreResultBuilder == null)
		{
			return null;
		}
		return hiscoreResultBuilder.build();
	}

	public HiscoreResult lookup(String username) throws IOException
	{
		return lookup(username, HiscoreEndpoint.NORMAL);
	}

	/**
	 * Builds the full result first and then picks out one skill, so it costs the same request as a
	 * full lookup.
	 */
	public SingleHiscoreSkillResult lookup(String username, HiscoreSkill skill, HiscoreEndpoint endpoint) throws IOException
	{
		HiscoreResultBuilder hiscoreResultBuilder = lookupUsername(username, endpoint.getHiscoreURL());
		if (hiscoreResultBuilder == null)
		{
			return null;
		}
		Skill resultSkill = hiscoreResultBuilder.build().getSkill(skill);

		SingleHiscoreSkillResult result = new SingleHiscoreSkillResult();
		result.setPlayer(username);
		result.setSkillName(skill.getName());
		result.setSkill(resultSkill);

		return result;
	}

	public SingleHiscoreSkillResult lookup(String username, HiscoreSkill skill) throws IOException
	{
		return lookup(username, skill, HiscoreEndpoint.NORMAL);
	}

	private HiscoreResultBuilder lookupUsername(String username, HttpUrl endpoint) throws IOException
	{
		HttpUrl url = endpoint.newBuilder()
			.addQueryParameter("user", username)
			.addQueryParameter("key", KEY)
			.build();

		log.debug("Built URL {}", url);

		Request request = new Request.Builder()
			.url(url)
			.build();

		try (Response response = client.newCall(request).execute())
		{
			if (!response.isSuccessful())
			{
				switch (response.code())
				{
					case HttpURLConnection.HTTP_NOT_FOUND:
						// A 404 means the player is unknown, so callers get null instead of an
						// exception.
						return null;
					default:
						throw new IOException("Error retrieving data from Corvane Hiscores: " + response);
				}
			}

			String responseText = response.body().string();
			HiscoreResultBuilder builder = new HiscoreResultBuilder();
			builder.setPlayer(username);

			// foundSkills is true from attack_rank through construction_xp, where entries come in
			// rank, level, xp triples; row counts the place within the current triple.
			boolean foundSkills = false;
			int row = 0;
			int rank = 0;
			int level = 0;
			long xp = -1;
			int clueScrollTotal = 0;
			Map<String, Skill> skills = new HashMap<>();
			String skill;

			//Clean up text before parsing
			responseText = responseText.replaceAll("[\"\\{\\}\\s]", "");
			String[] splitText = responseText.split("\\,");

			int totalLevel = 0;
			for (String raw : splitText)
			{
				// Takes the key before the colon and drops a kc_ prefix and quotes, so
				// kc_zulrah:12 gives ZULRAH.
				skill = raw.split(":")[0].replace("kc_", "").replace("'", "").toUpperCase();
				// Keeps only digits and dots, and keeps a leading minus sign on the value.
				String temp = (raw.contains(":-") ? "-" : "") + raw.replaceAll("[^\\d.]", "");

				if (raw.contains("total_level"))
				{
					totalLevel = Integer.parseInt(temp);
				}
				else if (raw.contains("overall_xp"))
				{
					// Uses the total level as both rank and level, so total_level must come before
					// overall_xp in the reply or both stay 0.
					skills.put("OVERALL", new Skill(totalLevel, totalLevel, Long.parseLong(temp)));
				}

				if (raw.contains("attack_rank"))
				{
					foundSkills = true;
				}

				if (foundSkills)
				{

					if (row == 0)
					{
						rank = Integer.parseInt(temp);
					}
					else if (row == 1)
					{
						level = Integer.parseInt(temp);
					}
					else if (row == 2)
					{
						xp = Long.parseLong(temp);
					}
					row ++;

					if (row >= 3)
					{
						// The third entry of a triple names the skill, so attack_xp:500 gives
						// ATTACK.
						skill = raw.split("_")[0].toUpperCase();
						if (skill.equalsIgnoreCase("runecrafting")) skill = "RUNECRAFT";
						skills.put(skill, new Skill(rank, level, xp));
						row = 0;
					}

				}
				else if (!raw.contains("_xp")) // Bosses
				{
					try
					{
						// Outside the skill run, keys containing _xp are skipped. Any other value
						// that is not an integer, such as 1.5, aborts the whole lookup with null.
						int nonSkillValue = Integer.parseInt(temp);
						if (skill.equalsIgnoreCase("clue_scroll_med")) skill = "CLUE_SCROLL_MEDIUM";
						skills.put(skill, new Skill(nonSkillValue, nonSkillValue, nonSkillValue));
						if (skill.toLowerCase().contains("clue_scroll")) clueScrollTotal += nonSkillValue;
					}
					catch (Exception ex)
					{
						log.warn("Invalid input value: " + temp);
						return null;
					}
				}

				// Checked after the entry is handled, so construction_xp is still stored as a
				// skill and the entries after it are read as single values.
				if (raw.contains("construction_xp")) foundSkills = false;
			}

			// Add "clue_scroll_all" cumulative skill group
			skills.put("CLUE_SCROLL_ALL", new Skill(clueScrollTotal, clueScrollTotal, clueScrollTotal));

			// The builder gets one value per HiscoreSkill constant in declaration order. A missing
			// name gets zeros, so the order stays aligned.
			for (HiscoreSkill s : HiscoreSkill.values())
			{
				Skill value = skills.get(s.name());
				if (value != null)
				{
					builder.setNextSkill(value);
				}
				else
				{
					builder.setNextSkill(new Skill(0, 0, 0L));
					log.warn("Value not found: " + s.name());
				}
			}

			return builder;
		}
	}

	public HiscoreClient(OkHttpClient client)
	{
		this.client = client;
	}
}
