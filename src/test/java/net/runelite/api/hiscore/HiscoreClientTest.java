package net.runelite.api.hiscore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.IOException;
import okhttp3.OkHttpClient;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class HiscoreClientTest
{
	private static HiscoreServerStandIn standIn;
	private static final HiscoreClient client = new HiscoreClient(new OkHttpClient());

	@BeforeAll
	static void start() throws IOException
	{
		standIn = new HiscoreServerStandIn(0).addPlayer("alice").addPlayer("Bob Two");
		System.setProperty("hiscore.url", standIn.getUrl().toString());
	}

	@AfterAll
	static void stop()
	{
		System.clearProperty("hiscore.url");
		standIn.close();
	}

	private static void assertSkill(Skill skill, int rank, int level, long xp)
	{
		assertEquals(rank, skill.getRank());
		assertEquals(level, skill.getLevel());
		assertEquals(xp, skill.getExperience());
	}

	private static void assertRow(String name, HiscoreResult result, HiscoreSkill skill, String row)
	{
		assertSkill(result.getSkill(skill), HiscoreServerStandIn.rank(name, row),
			HiscoreServerStandIn.level(name, row), HiscoreServerStandIn.xp(name, row));
	}

	@Test
	void lookupParsesEachPlayersProfile() throws IOException
	{
		for (String name : new String[]{"alice", "Bob Two"})
		{
			HiscoreResult result = client.lookup(name, standIn.getUrl());
			assertEquals(name, result.getPlayer());
			assertRow(name, result, HiscoreSkill.ATTACK, "attack");
			assertRow(name, result, HiscoreSkill.RUNECRAFT, "runecrafting");
			assertRow(name, result, HiscoreSkill.CONSTRUCTION, "construction");

			// The overall entry is expected to carry the summed level as both its rank and its
			// level, with the summed experience.
			int totalLevel = 0;
			long totalXp = 0;
			for (String row : HiscoreServerStandIn.SKILLS)
			{
				totalLevel += HiscoreServerStandIn.level(name, row);
				totalXp += HiscoreServerStandIn.xp(name, row);
			}
			assertSkill(result.getSkill(HiscoreSkill.OVERALL), totalLevel, totalLevel, totalXp);

			// Clue entries carry one count in all three fields: the medium tier's own count, and
			// for all clues the sum over every tier.
			int clues = 0;
			for (String tier : HiscoreServerStandIn.CLUE_TIERS)
			{
				clues += HiscoreServerStandIn.clues(name, tier);
			}
			int medium = HiscoreServerStandIn.clues(name, "med");
			assertSkill(result.getSkill(HiscoreSkill.CLUE_SCROLL_MEDIUM), medium, medium, medium);
			assertSkill(result.getSkill(HiscoreSkill.CLUE_SCROLL_ALL), clues, clues, clues);
		}
	}

	@Test
	void lookupOfOneSkillUsesTheEndpointSetting() throws IOException
	{
		SingleHiscoreSkillResult result = client.lookup("alice", HiscoreSkill.HUNTER);
		assertEquals("alice", result.getPlayer());
		assertEquals("Hunter", result.getSkillName());
		assertSkill(result.getSkill(), HiscoreServerStandIn.rank("alice", "hunter"),
			HiscoreServerStandIn.level("alice", "hunter"), HiscoreServerStandIn.xp("alice", "hunter"));
	}

	@Test
	void unknownPlayerGivesNullAndOtherFailuresThrow() throws IOException
	{
		assertNull(client.lookup("nobody", standIn.getUrl()));
		assertNull(client.lookup("nobody", HiscoreSkill.ATTACK));
		// The stand-in answers 400 to a request without a name.
		assertThrows(IOException.class, () -> client.lookup("", standIn.getUrl()));
	}
}
