package ALI;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;

/**
 * The panel that Plot2D puts in its frame: two axes with their marks and
 * numbers, and each data series as dots, or as lines when connected.
 */
public class PlotPanel extends JPanel {

    /**
     * Pixels kept free on each side of the plot for the axis numbers.
     */
    private static final int MARGIN = 40;

    // number of divisions marked on the x and y axes
    public int nx = 10;
    public int ny = 10;
    // whether the points of a series are joined by lines
    public boolean connected = false;

    private int xmin;
    private int xmax;
    private int ymin;
    private int ymax;
    private double[] dataX;
    private double[] dataY;
    private int[] range;
    private Paint[] paints;

    /**
     * @param xmin int
     * @param xmax int
     * @param ymin int
     * @param ymax int
     */
    public PlotPanel(int xmin, int xmax, int ymin, int ymax) {
        this.xmin = xmin;
        this.xmax = xmax;
        this.ymin = ymin;
        this.ymax = ymax;
        setBackground(Color.white);
    }

    /**
     * keeps the data and repaints; series k is the points range[k] ..
     * range[k+1]-1, drawn in p[k]. Every y is already shifted by the axis
     * maximum (y - ymax).
     *
     * @param x double[]
     * @param y double[]
     * @param range int[]
     * @param p Paint[]
     */
    public void setData(double[] x, double[] y, int[] range, Paint[] p) {
        this.dataX = x;
        this.dataY = y;
        this.range = range;
        this.paints = p;
        repaint();
    }

    // panel column of an x value
    private int toPixelX(double x) {
        // Maps xmin to MARGIN and xmax to width - MARGIN; xmax must differ from xmin, since the
        // scale divides by their difference. With width 400 and axis 0..10, x = 5 gives 40 +
        // round(5 * 320 / 10) = 200.
        return MARGIN + (int) Math.round((x - xmin) * (getWidth() - 2 * MARGIN) / (xmax - xmin));
    }

    // panel row of a shifted y value (0 is the top of the axis)
    private int toPixelY(double y) {
        // A shifted y is at most 0 on the axis, so -y grows downwards from the top margin. With
        // height 400 and axis 0..10, the value 2.5 is shifted to -7.5 and gives 40 + round(7.5 *
        // 320 / 10) = 280.
        return MARGIN + (int) Math.round(-y * (getHeight() - 2 * MARGIN) / (ymax - ymin));
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        Graphics2D _g2 = (Graphics2D) g;
        int _left = toPixelX(xmin);
        // The lowest axis value, shifted like the data.
        int _bottom = toPixelY(ymin - ymax);

        // axes with their marks and numbers
        _g2.setPaint(Color.black);
        _g2.drawLine(_left, _bottom, toPixelX(xmax), _bottom);
        // toPixelY(0) is the shifted ymax, the top of the axis.
        _g2.drawLine(_left, _bottom, _left, toPixelY(0));
        for (int i = 0; i <= nx; i++) {
            // i is cast first so the step is not integer division: an axis of 0..7 in 10 parts
            // steps by 0.7, not 0.
            double _value = xmin + (double) i * (xmax - xmin) / nx;
            int _px = toPixelX(_value);
            _g2.drawLine(_px, _bottom, _px, _bottom + 4);
            _g2.drawString(String.valueOf(Math.round(_value * 100) / 100.0), _px - 8, _bottom + 18);
        }
        for (int i = 0; i <= ny; i++) {
            double _value = ymin + (double) i * (ymax - ymin) / ny;
            // Marks are shifted by ymax before mapping, as the data is.
            int _py = toPixelY(_value - ymax);
            _g2.drawLine(_left - 4, _py, _left, _py);
            _g2.drawString(String.valueOf(Math.round(_value * 100) / 100.0), 2, _py + 4);
        }

        // The axes are drawn first, so a panel without data still shows them.
        if (dataX == null) {
            return;
        }
        // each series as dots, or as lines when connected
        for (int k = 0; k < range.length - 1; k++) {
            // Paints repeat when there are fewer paints than series; an empty paints array fails
            // here.
            _g2.setPaint(paints[k % paints.length]);
            for (int i = range[k]; i < range[k + 1]; i++) {
                int _px = toPixelX(dataX[i]);
                int _py = toPixelY(dataY[i]);
                // When connected, the first point of a series only starts its line, so no line
                // joins two series and no dots are drawn.
                if (connected && i > range[k]) {
                    _g2.drawLine(toPixelX(dataX[i - 1]), toPixelY(dataY[i - 1]), _px, _py);
                } else if (!connected) {
                    _g2.fillOval(_px - 2, _py - 2, 5, 5);
                }
            }
        }
    }
}
