package garronor.beauty.pluse.camera.photoeditor.BeautyCameraApps.base;

public class BeautyHelper {
    // hair colours, multiplied into the hair sticker by a LightingColorFilter
    public static int[] colorPaletteHairColor = {
            0xFF3B2314, 0xFF8D4A2B, 0xFFB5562E, 0xFFE6C27A, 0xFFD32F2F,
            0xFF7B1FA2, 0xFF1976D2, 0xFFEC407A, 0xFF9E9E9E, 0xFF212121};
}
