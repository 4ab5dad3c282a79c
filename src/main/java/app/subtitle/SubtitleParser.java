package app.subtitle;

/**
 * A parser for one subtitle format, as SubtitleParserFactory.createParser returns it.
 */
public interface SubtitleParser {
}
