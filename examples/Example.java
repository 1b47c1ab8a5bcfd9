import ALI.ClassificationLib;
import ALI.Dataset_double;
import ALI.IOLib;

/**
 * ALI in one run: reads examples/points.csv, classifies a random 30% of its
 * rows with 3-nearest neighbours learned from the rest, prints the result and
 * plots the points coloured by class. Run from the repository root after the
 * build: java -cp target/classes examples/Example.java
 */
public class Example {

    public static void main(String[] args) {
        IOLib _io = new IOLib();
        _io.convertCSV_to_DST_double("examples/points", "title:col");
        Dataset_double _ds = new Dataset_double("examples/points", "supervised");

        ClassificationLib _cl = new ClassificationLib();
        int[] _type = _cl.RandomSubsampling(_ds._nn, 0.3);
        int _ntest = 0;
        for (int t : _type)
            _ntest += t;

        double[][] _train = new double[_ds._nn - _ntest][];
        int[] _trainlabel = new int[_ds._nn - _ntest];
        double[][] _test = new double[_ntest][];
        int[] _correct = new int[_ntest];
        int _itrain = 0, _itest = 0;
        for (int i = 0; i < _ds._nn; i++) {
            if (_type[i] == 1) {
                _test[_itest] = _ds._data[i];
                _correct[_itest++] = _ds._label[i];
            } else {
                _train[_itrain] = _ds._data[i];
                _trainlabel[_itrain++] = _ds._label[i];
            }
        }

        int[] _predicted = new int[_ntest];
        for (int i = 0; i < _ntest; i++)
            _predicted[i] = _cl.NearestNeighbors(_train, _trainlabel, _test[i], 3);

        _io.view("predicted", _predicted);
        _io.view("correct", _correct);
        _io.view("error ratio (%)", _cl.getErrorRatio(_predicted, _correct));
        _io.setDraw(_ds._data, _ds._label);
    }
}
