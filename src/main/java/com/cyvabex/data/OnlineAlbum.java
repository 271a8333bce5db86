/*
 * Another Album subclass that declares nothing beyond a serialVersionUID.
 */
package com.cyvabex.data;

public class OnlineAlbum extends Album {
	private static final long serialVersionUID = 1L;
}
