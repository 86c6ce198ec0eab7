package com.solsalor;

/**
 * Text layout helpers for interface text.
 */
public final class TextUtils
{
    private TextUtils()
    {
    }

    /**
     * Word-wraps text into lines of at most width characters, joined with the interface line break
     * "<br>". A word that starts with marker (a rule of a list, such as "-") always starts a new
     * line. A single word longer than width stands on a line of its own.
     */
    public static String wrapText(String text, int width, String marker)
    {
        StringBuilder out = new StringBuilder();
        StringBuilder line = new StringBuilder();
        for (String word : text.trim().split("\\s+"))
        {
            if (word.isEmpty())
            {
                continue;
            }
            boolean newRule = marker != null && !marker.isEmpty() && word.startsWith(marker);
            if (line.length() > 0 && (newRule || line.length() + 1 + word.length() > width))
            {
                if (out.length() > 0)
                {
                    out.append("<br>");
                }
                out.append(line);
                line.setLength(0);
            }
            if (line.length() > 0)
            {
                line.append(' ');
            }
            line.append(word);
        }
        if (line.length() > 0)
        {
            if (out.length() > 0)
            {
                out.append("<br>");
            }
            out.append(line);
        }
        return out.toString();
    }
}
