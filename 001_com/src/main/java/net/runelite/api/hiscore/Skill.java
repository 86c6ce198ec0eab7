package net.runelite.api.hiscore;

/**
 * One row of a hiscore profile: rank, level and experience. A single count (a clue scroll
 * total) is stored in all three.
 */
public class Skill
{
	private final int rank;
	private final int level;
	private final long experience;

	public Skill(int rank, int level, long experience)
	{
		this.rank = rank;
		this.level = level;
		this.experience = experience;
	}

	public int getRank()
	{
		return rank;
	}

	public int getLevel()
	{
		return level;
	}

	public long getExperience()
	{
		return experience;
	}
}
