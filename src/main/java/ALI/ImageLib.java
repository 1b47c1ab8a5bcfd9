package ALI;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

/**
 * Works on images either as files read and written through ImageIO or as int arrays indexed
 * [height][width] or [height][width][channel], with channels in 0..255 in the order red, green,
 * blue.
 */
public class ImageLib {
    /**
     * Shared helper for warnings, sorting, distances and array setup used by every method here.
     */
    VectorLib _vlib = new VectorLib();
    /**
     * getRGB: Get image data in RGB color space.
     *
     * @param filename input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @return a array of pixels with 3 color channel. Dimension: [height,
     * width, channel]. Channel 0: Red, channel 1: Green, channel 2: Blue
     */
    public int[][][] getRGB(String filename) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(filename));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
        }
        if (_img == null)
            _vlib.warning("Image format is unknown.");
        int height = _img.getHeight();
        int width = _img.getWidth();
        int[][][] _pixel_rgb_color = new int[height][width][3];
        //Walk through all of the pixels
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Getting the RGB value
                int _rgb = _img.getRGB(col, row);
                // Masking keeps the low 8 bits of each channel and drops alpha. getRGB returns the
                // default sRGB ARGB form whatever the stored image type.
                int red = (_rgb >> 16) & 0xff;
                int green = (_rgb >> 8) & 0xff;
                int blue = (_rgb) & 0xff;
                _pixel_rgb_color[row][col][0] = red;
                _pixel_rgb_color[row][col][1] = green;
                _pixel_rgb_color[row][col][2] = blue;
            }
        }
        return _pixel_rgb_color;
    }

    /**
     * getSize: Get size of image in [y, x]: [height, width]
     *
     * @param filename input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @return size of image in [y, x]: [height, width]
     */
    public int[] getSize(String filename) {
        int[] _size = new int[2];
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(filename));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
        }
        if (_img == null)
            _vlib.warning("Image format is unknown.");
        // The whole image is decoded just to read its dimensions.
        _size[0] = _img.getHeight(); //height
        _size[1] = _img.getWidth(); //width
        return _size;
    }

    /**
     * ColorFeatureExtraction: Extracting color feature from image. The default
     * number of color is 125. VQ is performed per channel with 5
     * quantization level per channel. I.e. for all color space, there are
     * 5x5x5=125 color space. This feature consists 3 channel of the color
     * feature.
     *
     * @param pixel_rgb_color source data with 3 color channels. Dimension:
     * [height, width, 3]
     * @return Color feature with length of 125
     */    
    public double[] ColorFeatureExtraction(int[][][] pixel_rgb_color) {
        int height = pixel_rgb_color.length;
        // Width is read from the first row, so the input needs at least one row and rectangular
        // rows.
        int width = pixel_rgb_color[0].length;
        double[] _cvq = _vlib.initArray(125, 0.0);
        int pixelCount = height*width;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int red = pixel_rgb_color[row][col][0];
                int green = pixel_rgb_color[row][col][1];
                int blue = pixel_rgb_color[row][col][2];
                // Math.round(x / 64) maps 0..255 onto 0..4: 0-31 give 0, 32-95 give 1, and 224-255
                // give 4. Channel values outside 0..255 can push the index past 4 and out of the
                // 125 bins.
                red = Math.round((float) red / 64);
                green = Math.round((float) green / 64);
                blue = Math.round((float) blue / 64);
                // Packs the three levels in base 5, giving an index in 0..124. For example, (200,
                // 100, 30) gives levels (3, 2, 0) and index 3*25 + 2*5 + 0 = 85.
                int index = red * 25 + green * 5 + blue;
                _cvq[index] += 1;
            }            
        }
        // Dividing by the pixel count makes the 125 bins sum to 1, so images of different sizes
        // compare directly. A zero-width input gives 0/0, so every bin is NaN.
        for (int k = 0; k < _cvq.length; k++){
            _cvq[k] /= pixelCount;
        }
        return _cvq;
    }

    /**
     * RGB_to_CVQ_Image: Convert image from RGB color space into CVQ image. If
     * not defined, default bin size (length) of CVQ is 125.
     *
     * @param srcfile input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @param destfile output filename of CVQ image with path. E.g.
     * D:\Example\CVQ.bmp
     * @param imagetype output image format. E.g. "bmp"
     */
    public void RGB_to_CVQ_Image(String srcfile, String destfile, String imagetype) {
        // 125 bins give round(cbrt(125)) = 5 levels per channel.
        RGB_to_CVQ_Image(srcfile, destfile, imagetype, 125);
    }

    /**
     * RGB_to_CVQ_Image: Convert image from RGB color space into CVQ image.The
     * VQ is performed per channel with round(cbrt(bins)) quantization levels
     * per channel.
     *
     * @param srcfile input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @param destfile output filename of CVQ image with path. E.g.
     * D:\Example\CVQ.bmp
     * @param imagetype output image format. E.g. "bmp"
     * @param bins number of color bins; round(cbrt(bins)) levels are used per
     * channel
     */
    public void RGB_to_CVQ_Image(String srcfile, String destfile, String imagetype, int bins) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
        }        
        if (_img == null)
            _vlib.warning("Image format is unknown.");
        int height = _img.getHeight();
        int width = _img.getWidth();
        // Levels per channel are round(cbrt(bins)), so bins need not be a perfect cube: 125 gives
        // 5, 100 gives round(4.64) = 5, 64 gives 4. A bins value below 1 gives no levels, and the
        // lookup into levels then fails.
        int _np = (int) Math.round(Math.cbrt(bins));
        float step = 255f / (_np - 1);
        int[] levels = new int[_np];
        levels[0] = 0;
        for (int k=1; k < _np; k++){
            // Each level adds the truncated step, so the levels drift below 255. For bins = 125,
            // step = 63.75 and levels are 0, 63, 126, 189, 252. RGB_to_CVQ_Color instead uses 0,
            // 64, 128, 192, 255.
            levels[k] = levels[k-1] + (int) step;
        }
        //Walk through all of the pixels
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Getting the RGB value
                int _rgb = _img.getRGB(col, row);
                int red = (_rgb >> 16) & 0xff;
                int green = (_rgb >> 8) & 0xff;
                int blue = (_rgb) & 0xff;
                // Dividing by the unrounded step maps 0..255 onto 0.._np-1 (255 / 63.75 = 4), so
                // the index always fits levels. With _np = 1 the step is infinite and every
                // channel maps to index 0.
                red = Math.round(red / step);
                green = Math.round(green / step);
                blue = Math.round(blue / step);
                Color _clc = new Color(levels[red], levels[green], levels[blue]);
                _rgb = _clc.getRGB();
                // Pixels are overwritten in the decoded image itself, which is then saved with the
                // image type it was read with.
                _img.setRGB(col, row, _rgb);
            }
        }
        //Save image
        File _outputfile = new File(destfile);
        try {
            // ImageIO.write returns false when no writer exists for imagetype, so this covers an
            // unknown format name as well as I/O exceptions.
            if (!ImageIO.write(_img, imagetype, _outputfile))
                _vlib.warning("Error saving file!");
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * RGB_to_Gray_Image: Convert image from RGB into gray
     *
     * @param srcfile input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @param destfile output filename of gray image with path. E.g.
     * D:\Example\gray.bmp
     * @param imagetype output image format. E.g. "bmp"
     */
    public void RGB_to_Gray_Image(String srcfile, String destfile, String imagetype) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
        }
        if (_img == null)
            _vlib.warning("Image format is unknown.");
        int height = _img.getHeight();
        int width = _img.getWidth();
        //Walk through all of the pixels
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Getting the RGB value
                int _rgb = _img.getRGB(col, row);
                int red = (_rgb >> 16) & 0xff;
                int green = (_rgb >> 8) & 0xff;
                int blue = (_rgb) & 0xff;
                // An unweighted mean of the three channels, rounded, rather than a luminance
                // weighting. Pure red (255,0,0) gives 85.
                int gray = Math.round((red + green + blue) / 3f);
                Color _clc = new Color(gray, gray, gray);
                _rgb = _clc.getRGB();
                _img.setRGB(col, row, _rgb);
            }
        }
        //Save image
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile))
                _vlib.warning("Error saving file!");
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * RGB_to_BW_Image: Convert image from RGB into black-and-white (BW) based
     * on thresholding method
     *
     * @param srcfile input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @param destfile output filename of BW image with path. E.g.
     * D:\Example\BW.bmp
     * @param imagetype output image format. E.g. "bmp"
     * @param threshold threshold for thresholding method
     */
    public void RGB_to_BW_Image(String srcfile, String destfile, String imagetype, double threshold) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
        }
        if (_img == null)
            _vlib.warning("Image format is unknown.");
        int height = _img.getHeight();
        int width = _img.getWidth();
        // The threshold is a fraction of the 0..255 range, scaled by 256. For example, 0.5 gives
        // 128. A threshold of 0 makes every pixel white. A threshold of 1.0 gives 256, which is
        // above any gray, so every pixel becomes black.
        int th = (int) Math.round(256 * threshold);
        //Walk through all of the pixels
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Getting the RGB value
                int _rgb = _img.getRGB(col, row);
                int red = (_rgb >> 16) & 0xff;
                int green = (_rgb >> 8) & 0xff;
                int blue = (_rgb) & 0xff;
                int gray = Math.round((red + green + blue) / 3f);
                int value;
                // The comparison is strict, so a gray exactly equal to th goes to white (255).
                if (gray < th) {
                    value = 0;
                } else {
                    value = 255;
                }
                Color _clc = new Color(value, value, value);
                _rgb = _clc.getRGB();
                _img.setRGB(col, row, _rgb);
            }
        }
        //Save image
        File outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, outputfile))
                _vlib.warning("Error saving file!");
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * Gray_to_BW_Image: Convert image from gray into black-and-white (BW) based
     * on thresholding method
     *
     * @param srcfile input filename of image with path. E.g.
     * D:\\Example\\input.bmp
     * @param destfile output filename of BW image with path. E.g.
     * D:\Example\BW.bmp
     * @param imagetype output image format. E.g. "bmp"
     * @param threshold threshold for thresholding method
     */
    public void Gray_to_BW_Image(String srcfile, String destfile, String imagetype, double threshold) {
        BufferedImage _img = null;
        try {
            _img = ImageIO.read(new File(srcfile));
        } catch (IOException e) {
            _vlib.warning(e.getMessage());
        }
        if (_img == null)
            _vlib.warning("Image format is unknown.");
        int height = _img.getHeight();
        int width = _img.getWidth();
        int th = (int) Math.round(256 * threshold);
        //Walk through all of the pixels
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                // Getting the gray value
                int _rgb = _img.getRGB(col, row);
                int red = (_rgb >> 16) & 0xff;
                int green = (_rgb >> 8) & 0xff;
                int blue = (_rgb) & 0xff;
                // For a true gray source the three channels are equal, so the mean is the gray
                // value itself. A colored source is reduced by the same unweighted mean as
                // RGB_to_BW_Image.
                int gray = Math.round((red + green + blue) / 3f);
                int value;
                if (gray < th) {
                    value = 0;
                } else {
                    value = 255;
                }
                Color clc = new Color(value, value, value);
                _rgb = clc.getRGB();
                _img.setRGB(col, row, _rgb);
            }
        }
        //Save image
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile))
                _vlib.warning("Error saving file!");
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * RGB_to_CVQ_Color: Convert image from RGB color space into CVQ color space
     * with 125 quantization level. VQ is performed per channel with 5
     * quantization level per channel. I.e. for all color space, there are 5 x 5
     * x 5 = 125 color space.
     *
     * @param pixel_rgb_color source data with 3 color channels. Dimension:
     * [height, width, 3]
     * @return CVQ in RGB with 3 channel and same size as
     * Dimension: [height, width, 3]
     */    
    public int[][][] RGB_to_CVQ_Color(int[][][] pixel_rgb_color) {
        int height = pixel_rgb_color.length;
        // Width is read from the first row, so the input needs at least one row and rectangular
        // rows.
        int width = pixel_rgb_color[0].length;
        // Five evenly spaced output levels, with the top one pinned to 255 instead of 256. Indices
        // from Math.round(x / 64) are 0..4 only for channels in 0..255.
        int[] levels = {0, 64, 128, 192, 255};
        int[][][] _cvq_color = new int[height][width][3];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int red = pixel_rgb_color[row][col][0];
                int green = pixel_rgb_color[row][col][1];
                int blue = pixel_rgb_color[row][col][2];
                red = Math.round((float) red / 64);
                green = Math.round((float) green / 64);
                blue = Math.round((float) blue / 64);
                _cvq_color[row][col][0] = levels[red];
                _cvq_color[row][col][1] = levels[green];
                _cvq_color[row][col][2] = levels[blue];
            }
        }
        return _cvq_color;
    }

    /**
     * RGB_to_Gray_Color: Convert image from RGB into gray
     *
     * @param pixel_rgb_color source data with 3 color channels. Dimension:
     * [height, width, 3]
     * @return Gray pixel with same size as
     * Dimension: [height, width]
     */
    public int[][] RGB_to_Gray_Color(int[][][] pixel_rgb_color) {
        int height = pixel_rgb_color.length;
        int width = pixel_rgb_color[0].length;
        int[][] gray_color = new int[height][width];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int red = pixel_rgb_color[row][col][0];
                int green = pixel_rgb_color[row][col][1];
                int blue = pixel_rgb_color[row][col][2];
                gray_color[row][col] = Math.round((red + green + blue) / 3f);
            }
        }
        return gray_color;
    }

    /**
     * RGB_to_BW_Color: Convert image from RGB color space into BW color space
     * based on thresholding method. Convert to a binary image, 1 for object and
     * 0 for others
     *
     * @param pixel_rgb_color source data with 3 color channels. Dimension:
     * [height, width, 3]
     * @param threshold threshold for BW conversion. E.g. 0.9 means 90% Basically,
     * the definition of foreground objects in in bright but user define the
     * contrast between foreground and background by the value of threshold.
     * @return BW image based on thresholding method. Dimension: [height, width]
     * similar to pixel_gray
     *
     * Note: 255 is the brightest in gray-scale. Threshold is maximum value to
     * be included in background for brightness BW image, minimum value to be
     * included in foreground for darkness BW image.
     */
    public int[][] RGB_to_BW_Color(int[][][] pixel_rgb_color, double threshold) {
        int height = pixel_rgb_color.length;
        int width = pixel_rgb_color[0].length;
        int[][] bw_color = new int[height][width];
        // Same scaling as the image methods: th = round(256 * threshold), so 0.5 gives 128.
        int th = (int) Math.round(256 * threshold);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int red = pixel_rgb_color[row][col][0];
                int green = pixel_rgb_color[row][col][1];
                int blue = pixel_rgb_color[row][col][2];
                int gray = Math.round((red + green + blue) / 3f);
                if (gray < th) {
                    bw_color[row][col] = 0;
                } else {
                    // The result is 0/1, not 0/255 as in RGB_to_BW_Image, so it cannot be saved as
                    // visible gray levels without rescaling.
                    bw_color[row][col] = 1;
                }
            }
        }
        return bw_color;
    }

    /**
     * RGB_to_BW_Color: Convert image from RGB color space into BW color space
     * based on thresholding method. Convert to a binary image. Default
     * threshold set to 0.5
     *
     * @param pixel_rgb_color source data with 3 color channels. Dimension:
     * [height, width, 3]
     * @return BW image based on thresholding method. Dimension: [height, width]
     * similar to pixel_gray
     *
     * Note: 255 is the brightest in gray-scale. Threshold is maximum value to
     * be included in background for brightness BW image, minimum value to be
     * included in foreground for darkness BW image.
     */
    public int[][] RGB_to_BW_Color(int[][][] pixel_rgb_color) {
        // 0.5 gives th = 128, splitting 0..255 into 0..127 as 0 and 128..255 as 1.
        return RGB_to_BW_Color(pixel_rgb_color, 0.5);
    }

    /**
     * Gray_to_BW_Color: Convert image from Gray space into BW color space
     * based on thresholding method. Convert to a binary image
     *
     * @param pixel_gray_color source data with 1 channels. Dimension:
     * [height, width]
     * @param threshold threshold for BW conversion as a fraction of the gray
     * range. E.g. 0.9 means 90%. Basically, the definition of foreground
     * objects in in bright but user define the contrast between foreground
     * and background by the value of threshold.
     * @return BW image based on thresholding method. Dimension: [height, width]
     * similar to pixel_gray
     *
     * Note: 255 is the brightest in gray-scale. Threshold is maximum value to
     * be included in background for brightness BW image, minimum value to be
     * included in foreground for darkness BW image.
     */
    public int[][] Gray_to_BW_Color(int[][] pixel_gray_color, double threshold) {
        int height = pixel_gray_color.length;
        int width = pixel_gray_color[0].length;
        int[][] bw_color = new int[height][width];
        int th = (int) Math.round(256 * threshold);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int gray = pixel_gray_color[row][col];
                // Strict comparison: a gray equal to th becomes 1.
                if (gray < th) {
                    bw_color[row][col] = 0;
                } else {
                    bw_color[row][col] = 1;
                }
            }
        }
        return bw_color;
    }

    /**
     * Gray_to_BW_Color: Convert image from Gray space into BW color space
     * based on thresholding method. Convert to a binary image. Default
     * threshold is set to 0.5
     *
     * @param pixel_gray_color source data with 1 channels. Dimension:
     * [height, width]
     * @return BW image based on thresholding method. Dimension: [height, width]
     * similar to pixel_gray
     *
     * Note: 255 is the brightest in gray-scale. Threshold is maximum value to
     * be included in background for brightness BW image, minimum value to be
     * included in foreground for darkness BW image.
     */
    public int[][] Gray_to_BW_Color(int[][] pixel_gray_color, int threshold) {
        return Gray_to_BW_Color(pixel_gray_color, 0.5);
    }

    /**
     * saveImage: Save image matrix into BMP images
     *
     * @param pixel_color input data in RGB or CVQ color space with 3 channels.
     * @param destfile output filename of image with path. E.g.
     * D:\Example\image.bmp
     * @param imagetype output image format. E.g. "bmp"
     */
    public void saveImage(int[][][] pixel_color, String destfile, String imagetype) {
        int height = pixel_color.length;
        int width = pixel_color[0].length;
        // TYPE_INT_RGB has no alpha channel, so the output is fully opaque.
        BufferedImage _img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                int red = pixel_color[row][col][0];
                int green = pixel_color[row][col][1];
                int blue = pixel_color[row][col][2];
                // Color requires each channel in 0..255 and throws IllegalArgumentException
                // otherwise. The catch below does not cover this, because the loop runs before the
                // try.
                Color clc = new Color(red, green, blue);
                int _rgb = clc.getRGB();
                _img.setRGB(col, row, _rgb);
            }
        }
        //Save image
        File _outputfile = new File(destfile);
        try {
            if (!ImageIO.write(_img, imagetype, _outputfile))
                _vlib.warning("Error saving file!");
        } catch (Exception e) {
            _vlib.warning("Error saving file!");
        }
    }

    /**
     * Image_to_Data: Convert data matrix in 3 channels into a dataset of P
     * data points and each data point has Q features. In this function, P is
     * equal to heigth x width and Q is equal to the number of color channels.
     *
     * @param pixel_color input data with 3 channels. Dimension: [height, width, 3]
     * @return a two-dimensional array of data points where P = height * width
     * and Q = 3 features
     */
    public int[][] Image_to_Data(int[][][] pixel_color) {
        int height = pixel_color.length;
        int width = pixel_color[0].length;
        // Row-major flattening: pixel (row, col) goes to index row * width + col. Data_to_Image
        // reverses this when given the same height and width.
        int[][] _image_data = new int[height * width][3];
        int idx = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                _image_data[idx][0] = pixel_color[row][col][0];
                _image_data[idx][1] = pixel_color[row][col][1];
                _image_data[idx][2] = pixel_color[row][col][2];
                idx++;
            }
        }
        return _image_data;
    }

    /**
     * Image_to_Data: Convert data matrix in 1 channel into a dataset of P
     * data points and each data point has Q features. In this function, P is
     * equal to heigth x width and Q is equal to the number of color channels.
     *
     * @param pixel_color input data with 1 channel. Dimension: [height, width]
     * @return a one-dimensional array of data points where P = height * width
     * and Q = 1 color channel
     */
    public int[] Image_to_Data(int[][] pixel_color) {
        int height = pixel_color.length;
        int width = pixel_color[0].length;
        int[] _image_data = new int[height * width];
        int idx = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                _image_data[idx] = pixel_color[row][col];
                idx++;
            }
        }
        return _image_data;
    }

    /**
     * Data_to_Image: Convert data array in 3 channel data points into image
     * data matrix in 3 channels.
     *
     * @param image_data input data points with 3 channels. Dimension: [P, 3]
     * @param height the heigth of the new image data
     * @param width the width of the new image data
     * @return image with 3 channels. Dimension: [height, width, 3]
     */
    public int[][][] Data_to_Image(int[][] image_data, int height, int width) {
        // image_data must hold at least height * width points in the same row-major order that
        // Image_to_Data produces.
        int[][][] _pixel_color = new int[height][width][3];
        int idx = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                _pixel_color[row][col][0] = image_data[idx][0];
                _pixel_color[row][col][1] = image_data[idx][1];
                _pixel_color[row][col][2] = image_data[idx][2];
                idx++;
            }
        }
        return _pixel_color;
    }

    /**
     * Data_to_Image: Convert data array in 1 channel data points into image
     * data matrix in 1 channel.
     *
     * @param image_data input data points with 1 channel. Dimension: [P]
     * @param height the heigth of the new image data
     * @param width the width of the new image data
     * @return image with 1 channel. Dimension: [height, width]
     */
    public int[][] Data_to_Image(int[] image_data, int height, int width) {
        int[][] _pixel_color = new int[height][width];
        int idx = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                _pixel_color[row][col] = image_data[idx];
                idx++;
            }
        }
        return _pixel_color;
    }

    /**
     * Data_to_RGBImage: Convert data array into image data matrix in 3 channels (RGB) by
     * assigned a color for each data point.
     *
     * @param clusters array data in which each element contains the center cluster
     * index
     * @param height the heigth of the new image data
     * @param width the width of the new image data
     * @return RGB image with 3 channels. Dimension: [height, width, 3]
     */
    public int[][][] Data_to_RGBImage(int[] clusters, int height, int width) {
        // Cluster labels are used directly as indices into _colors, so they must run from 0 to
        // clusterCount-1 with no gaps.
        int clusterCount = _vlib.getUnique(clusters).length;
        int[][] _colors = new int[clusterCount][3];
        int red = 127;
        int green = 127;
        int blue = 127;
        int increment = 127;
        // Steps blue, then green, then red by 127, and folds any channel above 200 back by 200.
        // The first palette entries are (127,127,127), (54,54,54), (54,54,181) and (54,181,108).
        for (int i = 0; i < clusterCount; i++) {
            _colors[i][0] = red;
            _colors[i][1] = green;
            _colors[i][2] = blue;
            blue += increment;
            if (blue > 200) {
                green += increment;
            }
            if (green > 200) {
                red += increment;
            }
            if (red > 200) {
                red = Math.abs(red - 200);
            }
            if (green > 200) {
                green = Math.abs(green - 200);
            }
            if (blue > 200) {
                blue = Math.abs(blue - 200);
            }
        }
        //use distinct primary and secondary colors for a few clusters
        if (clusterCount < 7) {
            _colors[0] = new int[]{255, 0, 0};
            if (clusterCount > 1) {
                _colors[1] = new int[]{0, 255, 0};
            }
            if (clusterCount > 2) {
                _colors[2] = new int[]{0, 0, 255};
            }
            if (clusterCount > 3) {
                _colors[3] = new int[]{255, 255, 0};
            }
            if (clusterCount > 4) {
                _colors[4] = new int[]{255, 0, 255};
            }
            if (clusterCount > 5) {
                _colors[5] = new int[]{0, 255, 255};
            }            
        }
        
        int[][][] _pixel_color = new int[height][width][3];
        int idx = 0;
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                _pixel_color[row][col][0] = _colors[clusters[idx]][0];
                _pixel_color[row][col][1] = _colors[clusters[idx]][1];
                _pixel_color[row][col][2] = _colors[clusters[idx]][2];
                idx++;
            }
        }
        return _pixel_color;
    }

    /**
     * SimilarityMeasurement:
     *
     * @param distance_metric distance metric. Only support: "inner", "cosine",
     * or "euclidean"
     * @param data1 first array (x) in one dimension
     * @param data2 second array (y) in one dimension
     * @return inner, cosine, or euclidean distance between data1 and data2
     */
    private double SimilarityMeasurement(String distance_metric, int[] data1, int[] data2) {
        double _output = 0;
        // Metric names are matched case-sensitively. An unknown name only warns and yields 0.
        switch (distance_metric) {
            case "inner":
                _output = _vlib.CalculateVector(data1, data2);
                break;
            case "cosine":
                _output = SimilarityMeasurement_Cosine(data1, data2);
                break;
            case "euclidean":
                _output = _vlib.getDistance(data1, data2);
                break;
            default:
                _vlib.warning("Unknown distance metric!");
                break;
        }

        return _output;
    }

    /**
     * SimilarityMeasurement:
     *
     * @param distance_metric distance metric. Only support: "inner", "cosine",
     * or "euclidean"
     * @param data1 first array (x) in one dimension
     * @param data2 second array (y) in one dimension
     * @return inner, cosine, or euclidean distance between data1 and data2
     */
    private double SimilarityMeasurement(String distance_metric, double[] data1, double[] data2) {
        double _output = 0;
        // Metric names are matched case-sensitively. An unknown name only warns and yields 0.
        switch (distance_metric) {
            case "inner":
                _output = _vlib.CalculateVector(data1, data2);
                break;
            case "cosine":
                _output = SimilarityMeasurement_Cosine(data1, data2);
                break;
            case "euclidean":
                _output = _vlib.getDistance(data1, data2);
                break;
            default:
                _vlib.warning("Unknown distance metric!");
                break;
        }

        return _output;
    }

    /**
     * SimilarityMeasurement_Cosine:
     *
     * @param data1 first array (x) in one dimension
     * @param data2 second array (y) in one dimension
     * @return cosine measure between data1 and data2
     */
    private double SimilarityMeasurement_Cosine(int[] data1, int[] data2) {
        int n = data1.length;
        double _output = 0;
        double _inner1 = 0, _inner2 = 0;
        for (int k = 0; k < n; k++) {
            _output += data1[k] * data2[k];
            _inner1 += data1[k] * data1[k];
            _inner2 += data2[k] * data2[k];
        }
        // A zero vector on either side makes the denominator 0, so the result is NaN.
        _output /= (Math.sqrt(_inner1)*Math.sqrt(_inner2));
        return _output;
    }

    /**
     * SimilarityMeasurement_Cosine:
     *
     * @param data1 first array (x) in one dimension
     * @param data2 second array (y) in one dimension
     * @return cosine measure between data1 and data2
     */
    private double SimilarityMeasurement_Cosine(double[] data1, double[] data2) {
        int n = data1.length;
        double _output = 0;
        double _inner1 = 0, _inner2 = 0;
        for (int k = 0; k < n; k++) {
            _output += data1[k] * data2[k];
            _inner1 += data1[k] * data1[k];
            _inner2 += data2[k] * data2[k];
        }
        // A zero vector on either side makes the denominator 0, so the result is NaN.
        _output /= (Math.sqrt(_inner1)*Math.sqrt(_inner2));
        return _output;
    }

    /**
     * SimilarityMeasurement:
     *
     * @param distance_metric distance metric. Only support: "inner", "cosine",
     * or "euclidean"
     * @param data1 first array (x) in one dimension
     * @param data2 second array (y) in two dimensions
     * @return inner, cosine, or euclidean distance between data1 and data2
     */
    public double[][] SimilarityMeasurement(String distance_metric, int[] data1, int[][] data2) {
        int n = data2.length;
        double[] _output = new double[n];
        double[][] _sorted = new double[2][n];
        if (data1.length == data2[0].length) {
            for (int k = 0; k < n; k++) {
                _output[k] = SimilarityMeasurement(distance_metric, data1, data2[k]);
            }
            // Euclidean distance is smaller for closer vectors, so it sorts ascending. Inner and
            // cosine are larger for closer vectors, so they sort descending. For any other metric,
            // or when lengths differ, the zero-filled [2][n] array is returned.
            if (distance_metric.equals("euclidean")) {
                _sorted = _vlib.sortData(_output, "asc");
            } else {
                if (distance_metric.equals("inner") || distance_metric.equals("cosine")) {
                    _sorted = _vlib.sortData(_output, "desc");
                }
            }
        } else {
            _vlib.warning("Columns of data2 must be same with data1 length");
        }
        return _sorted;
    }

    /**
     * SimilarityMeasurement:
     *
     * @param distance_metric distance metric. Only support: "inner", "cosine",
     * or "euclidean"
     * @param data1 first array (x) in two dimensions
     * @param data2 second array (y) in one dimension
     * @return inner, cosine, or euclidean distance between data1 and data2
     */
    public double[][] SimilarityMeasurement(String distance_metric, int[][] data1, int[] data2) {
        int n = data1.length;
        double[][] _sorted = new double[2][n];
        if (data1[0].length == data2.length) {
            // Swaps the operands so the single vector is compared against each row of data1 by the
            // overload above.
            _sorted = SimilarityMeasurement(distance_metric, data2, data1);
        } else {
            _vlib.warning("Columns of data1 must be same with data2 length");
        }
        return _sorted;
    }

    /**
     * SimilarityMeasurement:
     *
     * @param distance_metric distance metric. Only support: "inner", "cosine",
     * or "euclidean"
     * @param data1 first array (x) in one dimension
     * @param data2 second array (y) in two dimensions
     * @return inner, cosine, or euclidean distance between data1 and data2
     */
    public double[][] SimilarityMeasurement(String distance_metric, double[] data1, double[][] data2) {
        int n = data2.length;
        double[] _output = new double[n];
        double[][] _sorted = new double[2][n];
        if (data1.length == data2[0].length) {
            for (int k = 0; k < n; k++) {
                _output[k] = SimilarityMeasurement(distance_metric, data1, data2[k]);
                if (distance_metric.equals("euclidean")) {
                    _sorted = _vlib.sortData(_output, "asc");
                } else {
                    if (distance_metric.equals("inner") || distance_metric.equals("cosine")) {
                        _sorted = _vlib.sortData(_output, "desc");
                    }
                }
            }
        } else {
            _vlib.warning("Columns of data2 must be same with data1 length");
        }
        return _sorted;
    }

    /**
     * SimilarityMeasurement:
     *
     * @param distance_metric distance metric. Only support: "inner", "cosine",
     * or "euclidean"
     * @param data1 first array (x) in two dimensions
     * @param data2 second array (y) in one dimension
     * @return inner, cosine, or euclidean distance between data1 and data2
     */
    public double[][] SimilarityMeasurement(String distance_metric, double[][] data1, double[] data2) {
        int n = data1.length;
        double[][] _sorted = new double[2][n];
        if (data1[0].length == data2.length) {
            // Swaps the operands so the single vector is compared against each row of data1 by the
            // overload above.
            _sorted = SimilarityMeasurement(distance_metric, data2, data1);
        } else {
            _vlib.warning("Columns of data1 must be same with data2 length");
        }
        return _sorted;
    }
}
