/*
 * Describes one article row with id, title, digest, thumb, source, comment count and timestamp,
 * all held as strings with plain accessors. Nothing is parsed or validated here: comCount and
 * timestamp stay text, so sorting or date formatting must convert them first, and a key missing
 * from the response leaves its field null.
 */
package com.bradavia.android.entity.response;

/**
 * A guide or news article in the article lists.
 */
public class ArticlListEntity {

	private String id;

	private String title;

	private String digest;

	private String thumb;

	private String source;

	private String comCount;

	private String timestamp;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getComCount() {
		return comCount;
	}

	public void setComCount(String comCount) {
		this.comCount = comCount;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
