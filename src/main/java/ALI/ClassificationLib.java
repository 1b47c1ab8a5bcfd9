package ALI;

/**
 * Classification helpers: k-nearest-neighbour voting, error ratio, and Holdout, random-subsampling
 * and K-fold test/train masks.
 */
public class ClassificationLib {

    VectorLib _vlib = new VectorLib();

    /**
     * Compute the classification error ratio
     *
     * @param resultclass : classification result
     * @param correctclass : correct class
     * @return error ratio in percent
     */
    public double getErrorRatio(int[] resultclass, int[] correctclass) {
        // Counts mismatches position by position, so correctclass must be at least as long as
        // resultclass. An empty resultclass gives 0/0, which is NaN.
        double _error = 0;
        for (int i = 0; i < resultclass.length; i++) {
            if (resultclass[i] != correctclass[i]) {
                _error += 1;
            }
        }

        // For example, 3 mismatches out of 12 gives 25.0.
        _error = (_error * 100) / resultclass.length;
        _error = _vlib.getRound(_error, 2);
        return _error;
    }

    /**
     * k-Nearest Neighbour Classification
     *
     * @param superviseddata  : data used for supervised learning
     * @param label           : label of each supervised data, min 0 max Nclass-1
     * @param testdata        : input test data
     * @param k               : number of nearest neighbours
     * @return class output
     */
    public int NearestNeighbors(double[][] superviseddata, int[] label, double[] testdata, int k) {
        // Requires 1 <= k <= number of samples and a non-empty sample set; every row must have at
        // least dim entries, as must testdata.
        int _ndata = superviseddata.length;
        int dim = superviseddata[0].length;
        int[] _selectedlabel = new int[k];
        int _output;
        int idxMax = 0;
        double _jarakmax = 0;

        double[] _distance_box = new double[k];

        // The first k samples seed the neighbour set. idxMax tracks the farthest of them, the one
        // to replace first.
        for (int i = 0; i < k; i++) {
            _selectedlabel[i] = label[i]; //int

            //Euclidean distance
            double _jarak = 0;
            // Squared distances are compared without a square root, which keeps the same ordering.
            for (int _dd = 0; _dd < dim; _dd++) {
                double _temp = superviseddata[i][_dd] - testdata[_dd];
                _jarak = _jarak + (_temp * _temp);
            }
            _distance_box[i] = _jarak;

            if (_jarak > _jarakmax) {
                idxMax = i;
                _jarakmax = _jarak;
            }
        }

        // From here on, _jarakmin holds the largest kept distance, the bar a later sample must
        // beat.
        double _jarakmin = _jarakmax;

        //Find the nearest distance and its label
        for (int i = k; i < _ndata; i++) {

            //Euclidean distance
            double _jarak = 0;
            for (int _dd = 0; _dd < dim; _dd++) {
                double _temp = superviseddata[i][_dd] - testdata[_dd];
                _jarak = _jarak + (_temp * _temp);
            }

            // Only a strictly smaller distance displaces a kept neighbour, so on ties the earlier
            // sample stays.
            if (_jarak < _jarakmin) {
                _selectedlabel[idxMax] = label[i]; //int
                _distance_box[idxMax] = _jarak;

                // After a replacement, all k slots are rescanned to find the new farthest kept
                // neighbour.
                idxMax = 0;
                _jarakmax = _distance_box[0];
                for (int _jj = 1; _jj < k; _jj++) {
                    if (_distance_box[_jj] > _jarakmax) {
                        idxMax = _jj;
                        _jarakmax = _distance_box[_jj];
                    }
                }
                _jarakmin = _jarakmax;
            }//end if
        }//end for i

        //Majority vote
        //Find unique selectedlabel
        int[] unik = _vlib.getUnique(_selectedlabel);
        // Counts how many of the k kept neighbours carry each distinct label. The label with the
        // highest count is returned.
        int n_unik = unik.length;
        int[] counts = new int[n_unik];
        int[] pos;
        int[] _max;
        for (int i = 0; i < n_unik; i++) {
            pos = _vlib.getFind(_selectedlabel, "=", unik[i]);
            counts[i] = pos.length;
        }
        _max = _vlib.getMax(counts);
        _output = unik[_max[1]];

        return _output;
    }

    /**
     * k-Nearest Neighbour Classification
     *
     * @param superviseddata  : data used for supervised learning
     * @param label           : label of each supervised data, min 0 max Nclass-1
     * @param testdata        : input test data
     * @param k               : number of nearest neighbours
     * @return class output
     */
    public int NearestNeighbors(int[][] superviseddata, int[] label, int[] testdata, int k) {
        int _ndata = superviseddata.length;
        int dim = superviseddata[0].length;
        int[] _selectedlabel = new int[k];
        int _output;
        int idxMax = 0;
        double _jarakmax = 0;

        double[] _distance_box = new double[k];

        for (int i = 0; i < k; i++) {
            _selectedlabel[i] = label[i]; //int

            //Euclidean distance
            double _jarak = 0;
            for (int _dd = 0; _dd < dim; _dd++) {
                // The difference is computed in int before widening to double, so feature values
                // must keep their differences within int range.
                double _temp = superviseddata[i][_dd] - testdata[_dd];
                _jarak = _jarak + (_temp * _temp);
            }
            _distance_box[i] = _jarak;

            if (_jarak > _jarakmax) {
                idxMax = i;
                _jarakmax = _jarak;
            }
        }

        double _jarakmin = _jarakmax;

        //Find the nearest distance and its label
        for (int i = k; i < _ndata; i++) {

            //Euclidean distance
            double _jarak = 0;
            for (int _dd = 0; _dd < dim; _dd++) {
                double _temp = superviseddata[i][_dd] - testdata[_dd];
                _jarak = _jarak + (_temp * _temp);
            }

            // Only a strictly smaller distance displaces a kept neighbour; on ties the earlier
            // sample stays.
            if (_jarak < _jarakmin) {
                _selectedlabel[idxMax] = label[i]; //int
                _distance_box[idxMax] = _jarak;

                idxMax = 0;
                _jarakmax = _distance_box[0];
                for (int _jj = 1; _jj < k; _jj++) {
                    if (_distance_box[_jj] > _jarakmax) {
                        idxMax = _jj;
                        _jarakmax = _distance_box[_jj];
                    }
                }
                _jarakmin = _jarakmax;
            }//end if
        }//end for i

        //Majority vote
        //Find unique selectedlabel
        int[] unik = _vlib.getUnique(_selectedlabel);
        int n_unik = unik.length;
        int[] counts = new int[n_unik];
        int[] pos;
        int[] _max;
        for (int i = 0; i < n_unik; i++) {
            pos = _vlib.getFind(_selectedlabel, "=", unik[i]);
            counts[i] = pos.length;
        }
        _max = _vlib.getMax(counts);
        _output = unik[_max[1]];

        return _output;
    }

    public int NearestNeighbors(int[][] superviseddata, String[] label, int[] testdata, int k) {
        int nLabel = label.length;
        String[] _unik = _vlib.getUnique(label);
        int[] _intlabel = new int[nLabel];

        //convert to int
        for (int i = 0; i < nLabel; i++) {
            // Each string label becomes its index in _unik. The loop stops at the first match and
            // relies on every label appearing in _unik.
            int _jj = 0;
            boolean _ketemu = false;
            do {
                if (label[i].equals(_unik[_jj])) {
                    _intlabel[i] = _jj;
                    _ketemu = true;
                }
                _jj += 1;
            } while (_ketemu == false);
        }

        //klasifikasi
        int _output = NearestNeighbors(superviseddata, _intlabel, testdata, k);
        return _output;
    }

    public int NearestNeighbors(double[][] superviseddata, String[] label, double[] testdata, int k) {
        int nLabel = label.length;
        String[] unik = _vlib.getUnique(label);
        int[] _intlabel = new int[nLabel];

        //convert to int
        for (int i = 0; i < nLabel; i++) {
            // Each string label becomes its index in unik. The loop stops at the first match and
            // relies on every label appearing in unik.
            int _jj = 0;
            boolean _ketemu = false;
            do {
                if (label[i].equals(unik[_jj])) {
                    _intlabel[i] = _jj;
                    _ketemu = true;
                }
                _jj += 1;
            } while (_ketemu == false);
        }

        //klasifikasi
        int _output = NearestNeighbors(superviseddata, _intlabel, testdata, k);
        return _output;
    }

    //HOLDOUT

    /**
     * Generate data test type based on Holdout method. The last part of the
     * data, by percentage, is taken for test
     *
     * @param n               :number of data
     * @param testpercentage  :testing percentage, the value is grather than 0 and less than 1
     * @return data test type, 1 for data testing, 0 for data training
     */
    public int[] Holdout(int n, double testpercentage) {
        int[] testdata_type = _vlib.initArray(n, 0);

        _vlib.randPerm(n);

        // The cast truncates. For example, n=10 with 0.25 gives 2 test and 8 training, and only
        // positions 8 and 9 are marked.
        int n_test = (int) (testpercentage * n);
        int n_learning = n - n_test;

        for (int i = 0; i < n; i++) {
            if (i >= n_learning) {
                testdata_type[i] = 1;
            }
        }
        return testdata_type;
    }

    //RANDOM SUBSAMPLING

    /**
     * Generate data test type based on Random Subsampling method. Randomly take
     * data with percentage for test
     *
     * @param n               :number of data
     * @param testpercentage  :testing percentage, the value is grather than 0 and less than 1
     * @return data test type, 1 for data testing, 0 for data training
     */
    public int[] RandomSubsampling(int n, double testpercentage) {
        int[] testdata_type = _vlib.initArray(n, 0);

        int[] rand_pos = _vlib.randPerm(n);

        // The first n_test entries of the permutation are marked as test. For example, n=10 with
        // 0.35 marks 3 random positions.
        int n_test = (int) (testpercentage * n);

        for (int i = 0; i < n_test; i++) {
            testdata_type[rand_pos[i]] = 1;
        }
        return testdata_type;
    }

    //K Fold

    /**
     * Generate data test type based on K-Fold method. The data is divided into K
     * fold and the P-th fold is taken for test
     *
     * @param n         :number of data
     * @param k         :number of fold
     * @param p         :test fold position, range from 1 to k
     * @return          data test type, 1 for data testing, 0 for data training
     */
    public int[] kFold(int n, int k, int p) {
        int[] testdata_type = _vlib.initArray(n, 0);

        _vlib.randPerm(n);

        // Integer division drops the remainder, so the last n%k positions are never in any test
        // fold. For example, n=10, k=3, p=3 marks 6..8, and 9 is always training.
        int n_test = n / k;
        int index_awal = (p - 1) * n_test;
        int index_akhir = p * n_test;

        for (int i = index_awal; i < index_akhir; i++) {
            testdata_type[i] = 1;
        }
        return testdata_type;
    }
}
