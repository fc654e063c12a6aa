/*
 * Request parameter model implementing IModel that holds a list of ContentsLikeModel entries under
 * likes; the setter keeps the given list reference rather than copying it.
 */
package com.melrovo.peace.model.netmodel;

import com.melrovo.peace.model.ContentsLikeModel;
import com.dalvatra.lib.api.model.IModel;

import java.util.List;

public class ContentsLikeParam implements IModel {

	private static final long serialVersionUID = 2209784177788583620L;

	private List<ContentsLikeModel> likes;

	public List<ContentsLikeModel> getLikes() {
		return likes;
	}

	public void setLikes(List<ContentsLikeModel> like) {
		this.likes = like;
	}

}
