package xf

class VillageLandscape2 {
    /**
     * The road that the vehicles drive along, as [x, z] pairs.
     */
    private val trackPath = Track(floatArrayOf(
        -480f, 840f, -400f, 838f, -320f, 835f, -240f, 832f,
        -160f, 828f, -80f, 824f, 0f, 820f, 80f, 816f,
        160f, 812f, 240f, 808f, 320f, 805f, 400f, 802f,
        480f, 800f, 560f, 798f, 640f, 797f, 720f, 796f,
        800f, 796f, 880f, 797f, 960f, 798f, 1040f, 800f,
        1120f, 803f, 1200f, 806f, 1280f, 810f, 1360f, 815f,
    ))

    fun getTrackPath(): Track = trackPath
}
