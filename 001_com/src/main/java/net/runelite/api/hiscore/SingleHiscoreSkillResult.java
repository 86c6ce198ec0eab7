/*
 * Pairs a player name and a skill name with that skill's rank, level and experience row, kept in
 * mutable fields behind plain getters and setters.
 */
package net.runelite.api.hiscore;

/**
 * One skill of a player's profile.
 */
public class SingleHiscoreSkillResult
{
	private String player;
	private String skillName;
	/**
	 * Null until setSkill is called, and the setters accept any value, including null.
	 */
	private Skill skill;

	public String getPlayer()
	{
		return player;
	}

	public void setPlayer(String player)
	{
		this.player = player;
	}

	public String getSkillName()
	{
		return skillName;
	}

	public void setSkillName(String skillName)
	{
		this.skillName = skillName;
	}

	public Skill getSkill()
	{
		return skill;
	}

	public void setSkill(Skill skill)
	{
		this.skill = skill;
	}
}
