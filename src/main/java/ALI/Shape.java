/*
 * Holds a cluster array sized at construction, plus a copied density array and its length.
 */
package ALI;

/**
 * Creat single shape to simple multi shape.
 */
public class Shape {
    public int[] _clusters;
    public double [] _density = null;
    public int _kk = 0;

    public Shape(int sizekk){
        _clusters = new int [sizekk];
    }

    public void setDensity(double [] density){
        _kk = density.length;
        _density = new double [density.length];
        // Copies the values, so later edits to the caller's array leave _density unchanged.
        System.arraycopy(density, 0, this._density, 0, _kk);
    }
}
