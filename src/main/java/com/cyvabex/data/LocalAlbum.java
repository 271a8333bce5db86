/*
 * Subclass of Album that adds only its own serialization version number.
 */
package com.cyvabex.data;

public class LocalAlbum extends Album {
	private static final long serialVersionUID = 1L;
}
