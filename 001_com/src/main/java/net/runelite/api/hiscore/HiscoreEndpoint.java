package net.runelite.api.hiscore;

import okhttp3.HttpUrl;

public enum HiscoreEndpoint
{
	/**
	 * Every mode uses the same base URL, so the chosen endpoint only changes the display name.
	 */
	NORMAL("Normal", "https://www.corvane.example/hiscores/rl_api/"),
	IRONMAN("Ironman", "https://www.corvane.example/hiscores/rl_api/"),
	HARDCORE_IRONMAN("Hardcore Ironman", "https://www.corvane.example/hiscores/rl_api/"),
	ULTIMATE_IRONMAN("Ultimate Ironman", "https://www.corvane.example/hiscores/rl_api/"),
	DEADMAN("Deadman", "https://www.corvane.example/hiscores/rl_api/"),
	LEAGUE("Twisted League", "https://www.corvane.example/hiscores/rl_api/");

	private final String name;
	private final HttpUrl hiscoreURL;

	HiscoreEndpoint(String name, String url)
	{
		this.name = name;
		// HttpUrl.parse yields null for an invalid URL.
		this.hiscoreURL = HttpUrl.parse(url);
	}

	public String getName()
	{
		return name;
	}

	/**
	 * The system property hiscore.url, when set, points every mode at another hiscore service
	 * (for example a stand-in on this machine).
	 */
	public HttpUrl getHiscoreURL()
	{
		String override = System.getProperty("hiscore.url");
		return override != null ? HttpUrl.parse(override) : hiscoreURL;
	}
}
