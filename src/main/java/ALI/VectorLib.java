package ALI;

import java.util.Arrays;
import java.util.TreeSet;

/**
 * Vector and matrix helpers that the library classes share through their
 * _vlib field; it is an IOLib, so warning, the DST readers and setDraw come
 * with it.
 */
public class VectorLib extends IOLib {

    /*INITIALIZERS*/
    /**
     * makes an array whose every element is init
     *
     * @param n int
     * @param init int
     * @return int[]
     */
    public int[] initArray(int n, int init) {
        int[] _output = new int[n];
        Arrays.fill(_output, init);
        return _output;
    }

    /**
     * makes an array whose every element is init
     *
     * @param n int
     * @param init double
     * @return double[]
     */
    public double[] initArray(int n, double init) {
        double[] _output = new double[n];
        Arrays.fill(_output, init);
        return _output;
    }

    /**
     * makes a matrix whose every element is init
     *
     * @param rows int
     * @param cols int
     * @param init double
     * @return double[][]
     */
    public double[][] initArray(int rows, int cols, double init) {
        double[][] _output = new double[rows][];
        for (int i = 0; i < rows; i++)
            _output[i] = initArray(cols, init);
        return _output;
    }

    /**
     * makes a matrix whose every element is init
     *
     * @param rows int
     * @param cols int
     * @param init int
     * @return int[][]
     */
    public int[][] initArray(int rows, int cols, int init) {
        int[][] _output = new int[rows][];
        for (int i = 0; i < rows; i++)
            _output[i] = initArray(cols, init);
        return _output;
    }

    /**
     * makes a matrix of random numbers in [min, max)
     *
     * @param rows int
     * @param cols int
     * @param min double
     * @param max double
     * @return double[][]
     */
    public double[][] initArrayRandom(int rows, int cols, double min, double max) {
        double[][] _output = new double[rows][cols];
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < cols; j++)
                _output[i][j] = getRandom(min, max);
        return _output;
    }

    /**
     * makes a matrix of random whole numbers from min to max, both included
     *
     * @param rows int
     * @param cols int
     * @param min int
     * @param max int
     * @return int[][]
     */
    public int[][] initArrayRandom(int rows, int cols, int min, int max) {
        int[][] _output = new int[rows][];
        for (int i = 0; i < rows; i++)
            _output[i] = initArrayRandom(cols, min, max);
        return _output;
    }

    /**
     * makes an array of random whole numbers from min to max, both included
     *
     * @param n int
     * @param min int
     * @param max int
     * @return int[]
     */
    public int[] initArrayRandom(int n, int min, int max) {
        int[] _output = new int[n];
        for (int i = 0; i < n; i++)
            _output[i] = getRandom(min, max);
        return _output;
    }

    /*RANDOM*/
    /**
     * gives a random number in [min, max)
     *
     * @param min double
     * @param max double
     * @return double
     */
    public double getRandom(double min, double max) {
        return min + Math.random() * (max - min);
    }

    /**
     * gives a random whole number from min to max, both included
     *
     * @param min int
     * @param max int
     * @return int
     */
    public int getRandom(int min, int max) {
        return min + (int) (Math.random() * (max - min + 1));
    }

    /**
     * gives a random permutation of 0 .. n-1
     *
     * @param n int
     * @return int[]
     */
    public int[] randPerm(int n) {
        int[] _perm = new int[n];
        for (int i = 0; i < n; i++)
            _perm[i] = i;
        for (int i = n - 1; i > 0; i--) {
            int _jj = getRandom(0, i);
            int _temp = _perm[i];
            _perm[i] = _perm[_jj];
            _perm[_jj] = _temp;
        }
        return _perm;
    }

    /*COPY AND MERGE*/
    /**
     * copies an array
     *
     * @param data double[]
     * @return double[]
     */
    public double[] copyArray(double[] data) {
        double[] _output = new double[data.length];
        System.arraycopy(data, 0, _output, 0, data.length);
        return _output;
    }

    /**
     * copies a matrix row by row, so that no row is shared with data
     *
     * @param data double[][]
     * @return double[][]
     */
    public double[][] copyArray(double[][] data) {
        double[][] _output = new double[data.length][];
        for (int i = 0; i < data.length; i++)
            _output[i] = copyArray(data[i]);
        return _output;
    }

    /**
     * copies an array
     *
     * @param data String[]
     * @return String[]
     */
    public String[] copyArray(String[] data) {
        String[] _output = new String[data.length];
        System.arraycopy(data, 0, _output, 0, data.length);
        return _output;
    }

    /**
     * merges two matrices by rows: the rows of data1, then those of data2
     *
     * @param data1 double[][]
     * @param data2 double[][]
     * @return double[][]
     */
    public double[][] mergeArray_row(double[][] data1, double[][] data2) {
        int _n1 = data1.length;
        double[][] _output = new double[_n1 + data2.length][];
        for (int i = 0; i < _n1; i++)
            _output[i] = copyArray(data1[i]);
        for (int i = 0; i < data2.length; i++)
            _output[_n1 + i] = copyArray(data2[i]);
        return _output;
    }

    /**
     * merges two arrays: data1, then data2
     *
     * @param data1 double[]
     * @param data2 double[]
     * @return double[]
     */
    public double[] mergeArray(double[] data1, double[] data2) {
        double[] _output = new double[data1.length + data2.length];
        System.arraycopy(data1, 0, _output, 0, data1.length);
        System.arraycopy(data2, 0, _output, data1.length, data2.length);
        return _output;
    }

    /*STATISTICS*/
    /**
     * sums the elements of an array
     *
     * @param data double[]
     * @return double
     */
    public double getSum(double[] data) {
        double _sum = 0;
        for (int i = 0; i < data.length; i++)
            _sum += data[i];
        return _sum;
    }

    /**
     * sums a matrix; mode "col" gives one sum per column, over all rows
     *
     * @param data int[][]
     * @param mode String
     * @return int[]
     */
    public int[] getSum(int[][] data, String mode) {
        int[] _sum = null;
        if (mode.equals("col")) {
            _sum = new int[data[0].length];
            for (int i = 0; i < data.length; i++)
                for (int j = 0; j < _sum.length; j++)
                    _sum[j] += data[i][j];
        } else {
            this.warning("Sum mode is unknown.\nAvailable mode is = col");
        }
        return _sum;
    }

    /**
     * averages the elements of an array
     *
     * @param data double[]
     * @return double
     */
    public double getAverage(double[] data) {
        return getSum(data) / data.length;
    }

    /**
     * gives the largest value and its index, the first index on a tie
     *
     * @param data int[]
     * @return int[] {value, index}
     */
    public int[] getMax(int[] data) {
        int[] _max = {data[0], 0};
        for (int i = 1; i < data.length; i++) {
            if (data[i] > _max[0]) {
                _max[0] = data[i];
                _max[1] = i;
            }
        }
        return _max;
    }

    /**
     * gives the distinct values, sorted
     *
     * @param data String[]
     * @return String[]
     */
    public String[] getUnique(String[] data) {
        TreeSet<String> _set = new TreeSet<>(Arrays.asList(data));
        return _set.toArray(new String[0]);
    }

    /**
     * gives the indices where the comparison with value holds; operator "="
     *
     * @param data int[]
     * @param operator String
     * @param value int
     * @return int[]
     */
    public int[] getFind(int[] data, String operator, int value) {
        int[] _found = null;
        if (operator.equals("=")) {
            _found = getFind(data, value);
        } else {
            this.warning("Operator is unknown.\nAvailable operator is = =");
        }
        return _found;
    }

    /*CALCULATORS*/
    /**
     * applies operator ("*") with value to every element
     *
     * @param data double[]
     * @param value double
     * @param operator String
     * @return double[]
     */
    public double[] Calculate(double[] data, double value, String operator) {
        double[] _output = new double[data.length];
        if (operator.equals("*")) {
            for (int i = 0; i < data.length; i++)
                _output[i] = data[i] * value;
        } else {
            this.warning("Operator is unknown.\nAvailable operator is = *");
        }
        return _output;
    }

    /**
     * multiplies a vector by a matrix: result[j] = sum_i vector[i] *
     * matrix[i][j]
     *
     * @param vector double[]
     * @param matrix double[][]
     * @return double[]
     */
    public double[] CalculateVector(double[] vector, double[][] matrix) {
        double[] _output = new double[matrix[0].length];
        for (int j = 0; j < _output.length; j++)
            for (int i = 0; i < vector.length; i++)
                _output[j] += vector[i] * matrix[i][j];
        return _output;
    }

    /**
     * gives the inner product of two vectors
     *
     * @param data1 double[]
     * @param data2 double[]
     * @return double
     */
    public double CalculateVector(double[] data1, double[] data2) {
        double _output = 0;
        for (int i = 0; i < data1.length; i++)
            _output += data1[i] * data2[i];
        return _output;
    }

    /**
     * gives the inner product of two vectors
     *
     * @param data1 int[]
     * @param data2 int[]
     * @return double
     */
    public double CalculateVector(int[] data1, int[] data2) {
        double _output = 0;
        for (int i = 0; i < data1.length; i++)
            _output += (double) data1[i] * data2[i];
        return _output;
    }

    /**
     * gives the Euclidean distance of two vectors
     *
     * @param data1 double[]
     * @param data2 double[]
     * @return double
     */
    public double getDistance(double[] data1, double[] data2) {
        double _sum = 0;
        for (int i = 0; i < data1.length; i++)
            _sum += (data1[i] - data2[i]) * (data1[i] - data2[i]);
        return Math.sqrt(_sum);
    }

    /**
     * gives the Euclidean distance of two vectors
     *
     * @param data1 int[]
     * @param data2 int[]
     * @return double
     */
    public double getDistance(int[] data1, int[] data2) {
        double _sum = 0;
        for (int i = 0; i < data1.length; i++)
            _sum += (double) (data1[i] - data2[i]) * (data1[i] - data2[i]);
        return Math.sqrt(_sum);
    }

    /*SORTING*/
    /**
     * sorts the data; order is "asc" or "desc"
     *
     * @param data double[]
     * @param order String
     * @return double[][] row 0 the sorted values, row 1 their indices in data
     */
    public double[][] sortData(double[] data, String order) {
        Integer[] _index = sortIndex(data, order);
        double[][] _sorted = new double[2][data.length];
        for (int i = 0; i < data.length; i++) {
            _sorted[0][i] = data[_index[i]];
            _sorted[1][i] = _index[i];
        }
        return _sorted;
    }

    /**
     * sorts the data; order is "asc" or "desc"
     *
     * @param data int[]
     * @param order String
     * @return int[][] row 0 the sorted values, row 1 their indices in data
     */
    public int[][] sortData(int[] data, String order) {
        double[] _values = new double[data.length];
        for (int i = 0; i < data.length; i++)
            _values[i] = data[i];
        Integer[] _index = sortIndex(_values, order);
        int[][] _sorted = new int[2][data.length];
        for (int i = 0; i < data.length; i++) {
            _sorted[0][i] = data[_index[i]];
            _sorted[1][i] = _index[i];
        }
        return _sorted;
    }

    /**
     * gives the indices of data in sorted order; equal values keep their order
     *
     * @param data double[]
     * @param order String
     * @return Integer[]
     */
    private Integer[] sortIndex(double[] data, String order) {
        Integer[] _index = new Integer[data.length];
        for (int i = 0; i < data.length; i++)
            _index[i] = i;
        if (order.equals("asc")) {
            Arrays.sort(_index, (a, b) -> Double.compare(data[a], data[b]));
        } else if (order.equals("desc")) {
            Arrays.sort(_index, (a, b) -> Double.compare(data[b], data[a]));
        } else {
            this.warning("Order is unknown.\nAvailable orders are = asc or desc");
        }
        return _index;
    }

    /*SELECTORS*/
    /**
     * gives the columns from .. to, both included
     *
     * @param data double[][]
     * @param from int
     * @param to int
     * @return double[][]
     */
    public double[][] getCol(double[][] data, int from, int to) {
        double[][] _output = new double[data.length][];
        for (int i = 0; i < data.length; i++)
            _output[i] = Arrays.copyOfRange(data[i], from, to + 1);
        return _output;
    }

    /**
     * gives one column
     *
     * @param data double[][]
     * @param col int
     * @return double[]
     */
    public double[] getCol(double[][] data, int col) {
        double[] _output = new double[data.length];
        for (int i = 0; i < data.length; i++)
            _output[i] = data[i][col];
        return _output;
    }

    /**
     * gives the columns from .. to, both included
     *
     * @param data int[][]
     * @param from int
     * @param to int
     * @return int[][]
     */
    public int[][] getCol(int[][] data, int from, int to) {
        int[][] _output = new int[data.length][];
        for (int i = 0; i < data.length; i++)
            _output[i] = Arrays.copyOfRange(data[i], from, to + 1);
        return _output;
    }

    /**
     * gives one column
     *
     * @param data int[][]
     * @param col int
     * @return int[]
     */
    public int[] getCol(int[][] data, int col) {
        int[] _output = new int[data.length];
        for (int i = 0; i < data.length; i++)
            _output[i] = data[i][col];
        return _output;
    }

    /*CONVERTORS*/
    /**
     * converts an array to integers, dropping the fractions
     *
     * @param data double[]
     * @return int[]
     */
    public int[] double_to_int(double[] data) {
        int[] _output = new int[data.length];
        for (int i = 0; i < data.length; i++)
            _output[i] = (int) data[i];
        return _output;
    }
}
