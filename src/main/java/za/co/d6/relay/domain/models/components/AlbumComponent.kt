/*
 * A notice's album block: optional name, latest media, and moreCount.
 */
package za.co.d6.relay.domain.models.components

import za.co.d6.relay.domain.models.Media

data class AlbumComponent(val albumName: String?, val latestMedias: List<Media>?, val moreCount: Int)
