/*
 * Integer counterpart of the double loader: it reads a .dst file as ints, and in supervised mode
 * peels the last column off as labels and counts the distinct ones in _nclass; in unsupervised
 * mode all columns are data.
 */
package ALI;

public class Dataset_int {

    VectorLib _vlib = new VectorLib();

    private int[][] _dataset = null;
    public int _dimensi = 0;
    public int _nn = 0;
    public int[][] _data = null;
    public int[] _label = null;
    public int _nclass = 0;

    /**
     * Read dataset from .dst file
     *
     * @param filename :file name
     * @param mode     : supervised/unsupervised
     */
    public Dataset_int(String filename, String mode) {
        mode = mode.toLowerCase();
        // If warning returns, an unrecognized mode falls through to the unsupervised branch below.
        if((mode.equals("supervised") == false) && (mode.equals("unsupervised") == false))
            _vlib.warning("Mode is only supervised or unsupervised");

        if (mode.equals("supervised") == true) {
            _dataset = _vlib.readDST_2D_int(filename);
            _nn = _dataset.length;
            _dimensi = _dataset[0].length - 1;
            _data = _vlib.getCol(_dataset, 0, _dimensi - 1);
            // Labels need no conversion here because the table is already int.
            _label = _vlib.getCol(_dataset, _dimensi);
            _nclass = _vlib.getUnique(_label).length;
        } else { //unsupervised
            _data = _vlib.readDST_2D_int(filename);
            _nn = _data.length;
            _dimensi = _data[0].length;
        }
    }
}
