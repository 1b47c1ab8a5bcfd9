package ALI;

import java.awt.Color;
import java.awt.Paint;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.SortedSet;
import java.util.TreeSet;

public class IOLib {

    /*VIEWERS*/
    public void view(String data) {
        System.out.println(data + "\n");
    }

    public void view(String label, int data) {
        System.out.println(label + " = " + data + "\n");
    }

    public void view(int data) {
        System.out.println(data + "\n");
    }

    public void view(String label, String data) {
        System.out.println(label + " = " + data + "\n");
    }

    public void view(String label, long data) {
        System.out.println(label + " = " + data + "\n");
    }

    public void view(long data) {
        System.out.println(data + "\n");
    }

    public void view(String label, double data) {
        System.out.println(label + " = " + data + "\n");
    }

    public void view(double data) {
        System.out.println(data + "\n");

    }

    public void view(String label, double data, int decimal_fraction) {
        System.out.println(label + " = " + this.getRound(data, decimal_fraction) + "\n");
    }

    public void view(double data, int decimal_fraction) {
        System.out.println(this.getRound(data, decimal_fraction) + "\n");
    }

    public void view(String label, double[] data) {
        int L = data.length;
        // An empty label prints no header line.
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        // Values are separated by four spaces, with none after the last. An empty array prints
        // only the blank line.
        for (int i = 0; i < (L - 1); i++) {
            System.out.print(data[i] + "    ");
        }
        if (L > 0) {
            System.out.print(data[L - 1]);
        }
        System.out.print("\n\n");
    }

    public void view(double[] data) {
        view("", data);
    }

    public void view(String label, double[] data, int decimal_fraction) {
        int L = data.length;
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        for (int i = 0; i < (L - 1); i++) {
            System.out.print(this.getRound(data[i], decimal_fraction) + "    ");
        }
        if (L > 0) {
            System.out.print(this.getRound(data[L - 1], decimal_fraction));
        }
        System.out.print("\n\n");
    }

    public void view(double[] data, int decimal_fraction) {
        view("", data, decimal_fraction);
    }

    public void view(String label, int[] data) {
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        int L = data.length;
        for (int i = 0; i < (L - 1); i++) {
            System.out.print(data[i] + "    ");
        }
        if (L > 0) {
            System.out.print(data[L - 1]);
        }
        System.out.print("\n\n");
    }

    public void view(int[] data) {
        view("", data);
    }

    public void view(String label, String[] data) {
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        int L = data.length;
        for (int i = 0; i < (L - 1); i++) {
            System.out.print(data[i] + "    ");
        }
        if (L > 0) {
            System.out.print(data[L - 1]);
        }
        System.out.print("\n\n");
    }

    public void view(String[] data) {
        view("", data);
    }

    public void view(String label, double[][] data) {
        int row = data.length;
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        for (int i = 0; i < row; i++) {
            int col = data[i].length;
            for (int k = 0; k < col; k++) {
                // Unlike the one-dimensional views, each value here is followed by the separator,
                // including the last in a row.
                System.out.print(data[i][k] + "    ");
            }
            System.out.print("\n");
        }
        System.out.print("\n");
    }

    public void view(double[][] data) {
        view("", data);
    }

    public void view(String label, double[][] data, int decimal_fraction) {
        int row = data.length;

        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        for (int i = 0; i < row; i++) {
            int col = data[i].length;
            for (int k = 0; k < col; k++) {
                System.out.print(this.getRound(data[i][k], decimal_fraction) + "    ");
            }
            System.out.print("\n");
        }
        System.out.print("\n");
    }

    public void view(double[][] data, int decimal_fraction) {
        view("", data, decimal_fraction);
    }

    public void view(String label, int[][] data) {
        int row = data.length;
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        for (int i = 0; i < row; i++) {
            int col = data[i].length;
            for (int k = 0; k < col; k++) {
                System.out.print(data[i][k] + "    ");
            }
            System.out.print("\n");
        }
        System.out.print("\n");
    }

    public void view(int[][] data) {
        view("", data);
    }

    public void view(String label, String[][] data) {
        int row = data.length;
        if (label.length() > 0) {
            System.out.println(label + " =");
        }
        for (int i = 0; i < row; i++) {
            int col = data[i].length;
            for (int k = 0; k < col; k++) {
                System.out.print(data[i][k] + "    ");
            }
            System.out.print("\n");
        }
        System.out.print("\n");
    }

    public void view(String[][] data) {
        view("", data);
    }

    /*CONTROLLERS*/
    public void warning(String error_message) {
        view(error_message);
        // The process ends here with status 1. Every caller that reaches warning never continues,
        // so code after a failed read or write never sees a null result.
        System.exit(1);
    }

    /**
     * Rounds by formatting and parsing back. For digits = 2 the pattern is "#.##", so 3.14159
     * becomes "3.14" and then 3.14. DecimalFormat rounds half-even by default.
     */
    public double getRound(double data, int digits) {
        String _format = "#.";
        for (int N_loop = 0; N_loop < digits; N_loop++) {
            _format = _format + "#";
        }
        DecimalFormat _Form = new DecimalFormat(_format);
        _format = _Form.format(data);
        // DecimalFormat uses the default locale's decimal separator. The pattern has no grouping,
        // so a comma can only be that separator, and Double.parseDouble needs a dot.
        _format = _format.replace(",", ".");
        data = Double.parseDouble(_format);
        return data;
    }

    /**
     * Reads filename + ".csv" into a string matrix. titlemode is "title:"
     * followed by one of:
     *
     * 1. no: the file has no titles.
     *
     * 2. col: the first line holds titles and is skipped.
     *
     * 3. row: the first field of each line is a title and is skipped.
     *
     * 4. colrow / 5. rowcol: both the first line and the first field of each
     * line are skipped.
     *
     * @param filename String
     * @param titlemode String
     * @return String[][]
     */
    private String[][] readCSV(String filename, String titlemode) {

        String Reading = "";
        String[] mat1 = null;
        String[][] Data = null;
        String[][] mat2 = null;
        File Opened = null;

        // "title:col".split("title:") gives {"", "col"}, so _mod[1] holds the mode. A titlemode
        // without "title:" leaves _mod with one element, and indexing _mod[1] throws.
        String[] _mod = titlemode.split("title:");

        // ".csv" is always appended, so filename is given without an extension.
        filename = filename + ".csv";
        Opened = new File(filename);
        try {
            String line;
            BufferedReader reader = new BufferedReader(new FileReader(Opened));
            while ((line = reader.readLine()) != null) {
                Reading = Reading + line + "\n";
            }
            reader.close();
            // split drops trailing empty strings, so blank lines at the end of the file vanish.
            // Blank lines in the middle stay as rows holding one empty field.
            mat1 = Reading.split("\n");
        } catch (Exception ex) {
            warning(ex.toString());
        }
        int _l1, _l2;
        int i, k;
        if (_mod[1].equalsIgnoreCase("no")) {
            _l1 = mat1.length;
            // _l2 is the character count of the first line, not its field count. The inner arrays
            // it sizes are replaced by split(",") results, so each row keeps its own field count.
            _l2 = mat1[0].length();
            Data = new String[_l1][_l2];
            for (i = 0; i < _l1; i++) {
                // Fields are split on every comma with no quote handling, and trailing empty
                // fields are dropped.
                Data[i] = mat1[i].split(",");
            }

        } else if (_mod[1].equalsIgnoreCase("col")) {
            _l1 = mat1.length;
            _l2 = mat1[0].length();
            Data = new String[_l1 - 1][_l2];
            for (i = 1; i < _l1; i++) {
                Data[i - 1] = mat1[i].split(",");
            }
        } else if (_mod[1].equalsIgnoreCase("row")) {
            _l1 = mat1.length;
            _l2 = mat1[0].length();
            mat2 = new String[_l1][_l2];
            for (i = 0; i < _l1; i++) {
                mat2[i] = mat1[i].split(",");
            }
            // The width comes from the first line's field count minus the title field. A later
            // line with fewer fields throws ArrayIndexOutOfBoundsException, and extra fields are
            // ignored.
            Data = new String[_l1][mat2[0].length - 1];
            for (i = 0; i < _l1; i++) {
                for (k = 1; k < mat2[0].length; k++) {
                    Data[i][k - 1] = mat2[i][k];
                }
            }
        } else if (_mod[1].equalsIgnoreCase("colrow")) {
            _l1 = mat1.length;
            _l2 = mat1[0].length();
            mat2 = new String[_l1][_l2];
            for (i = 0; i < _l1; i++) {
                mat2[i] = mat1[i].split(",");
            }
            // colrow and rowcol are handled identically: the first line and the first field of
            // every line are dropped.
            Data = new String[_l1 - 1][mat2[0].length - 1];
            for (i = 1; i < _l1; i++) {
                for (k = 1; k < mat2[0].length; k++) {
                    Data[i - 1][k - 1] = mat2[i][k];
                }
            }
        } else if (_mod[1].equalsIgnoreCase("rowcol")) {
            _l1 = mat1.length;
            _l2 = mat1[0].length();
            mat2 = new String[_l1][_l2];
            for (i = 0; i < _l1; i++) {
                mat2[i] = mat1[i].split(",");
            }
            Data = new String[_l1 - 1][mat2[0].length - 1];
            for (i = 1; i < _l1; i++) {
                for (k = 1; k < mat2[0].length; k++) {
                    Data[i - 1][k - 1] = mat2[i][k];
                }
            }
        } else {
            // An unknown mode ends the process.
            this.warning("Title format is unknown.\nAvailable titles are = no, col, row, colrow or rowcol");
        }
        return Data;
    }

    /*CONVERTORS*/
    /**
     * This functions get an array and then make a double form it
     *
     * @param data String[][]
     * @return double[][]
     */
    private double[][] String_to_double(String[][] data) {
        int _lrow = data.length;
        // The column count comes from row 0. Empty data throws, and a shorter later row throws
        // ArrayIndexOutOfBoundsException.
        int _lcol = data[0].length;
        double[][] _mat = new double[_lrow][_lcol];
        for (int _i = 0; _i < _lrow; _i++) {
            for (int _j = 0; _j < _lcol; _j++) {
                _mat[_i][_j] = Double.parseDouble(data[_i][_j]);
            }
        }
        return _mat;
    }

    /**
     * This functions get an array and now make a integer form it
     *
     * @param data String[][]
     * @return int[][]
     */
    private int[][] String_to_int(String[][] data) {
        int lrow = data.length;
        int lcol = data[0].length;
        int[][] mat = new int[lrow][lcol];
        for (int c1 = 0; c1 < lrow; c1++) {
            for (int c2 = 0; c2 < lcol; c2++) {
                // Integer.parseInt rejects spaces, so they are removed first. Double.parseDouble
                // in String_to_double already ignores surrounding whitespace.
                mat[c1][c2] = Integer.parseInt(data[c1][c2].replace(" ", ""));
            }
        }
        return mat;
    }

    /*-INPUT(MATRIZ(I))-*/
    public int[][] readCSV_int(String filename, String titlemode) {
        String[][] Sdata = readCSV(filename, titlemode);
        int[][] res = String_to_int(Sdata);
        return res;
    }

    public double[][] readCSV_double(String filename, String titlemode) {
        String[][] _Sdata = readCSV(filename, titlemode);
        double[][] _res = String_to_double(_Sdata);
        return _res;
    }

    public String[][] readCSV_String(String filename, String titlemode) {
        return readCSV(filename, titlemode);
    }

    /*-OUTPUT-*/
    /**
     * This function provides to save data as a Excel or Note pad file in a path
     *
     * @param data double[][]
     * @param filename String
     */
    public void saveCSV(double[][] data, String filename) {
        int rows = data.length;
        int _clength = data[0].length;
        String line;
        PrintWriter _fout = null;
        // FileWriter replaces an existing file of this name rather than appending.
        File _file = new File(filename + ".csv");
        try {
            try {
                _fout = new PrintWriter(new FileWriter(_file));
            } catch (FileNotFoundException fi) {
                this.warning("Can not find the file!");
            }
            for (int i = 0; i < rows; i++) {
                line = "";
                for (int j = 0; j < _clength; j++) {
                    if (j != (_clength - 1)) {

                        // Doubles are written with Double.toString, so 1 is written as "1.0" and
                        // very small values in exponent form such as "1.0E-5".
                        line = line + data[i][j] + ",";
                    } else {
                        line = line + data[i][j];
                    }
                }
                _fout.println(line);
            }
            _fout.flush();
            _fout.close();
            // PrintWriter never throws on write. checkError is the only way to learn that a write
            // or the close failed.
            if (_fout.checkError())
                this.warning("Can not write the file!");
        } catch (Exception e) {
            _fout.close();
            this.warning(e.toString());
        }
    }

    /**
     * This function provides to save data as a Excel or Note pad file in a path
     *
     * @param data int[][]
     * @param filename String
     */
    public void saveCSV(int[][] data, String filename) {
        int rows = data.length;
        int _clength = data[0].length;
        String line;
        PrintWriter _fout = null;
        File _file = new File(filename + ".csv");
        try {
            try {
                _fout = new PrintWriter(new FileWriter(_file));
            } catch (FileNotFoundException fi) {
                this.warning("Can not find the file!");
            }
            for (int i = 0; i < rows; i++) {
                line = "";
                for (int j = 0; j < _clength; j++) {
                    if (j != (_clength - 1)) {

                        line = line + data[i][j] + ",";
                    } else {
                        line = line + data[i][j];
                    }
                }
                _fout.println(line);
            }
            _fout.flush();
            _fout.close();
            if (_fout.checkError())
                this.warning("Can not write the file!");
        } catch (Exception e) {
            _fout.close();
            this.warning(e.toString());
        }
    }

    /**
     * This function provides to save data as a Excel or Note pad file in a path
     *
     * @param data String[][]
     * @param filename String
     */
    public void saveCSV(String[][] data, String filename) {
        int rows = data.length;
        int _clength = data[0].length;
        String line;
        PrintWriter fout = null;
        File file = new File(filename + ".csv");
        try {
            try {
                fout = new PrintWriter(new FileWriter(file));
            } catch (FileNotFoundException fi) {
                this.warning("Can not find the file!");
            }
            for (int i = 0; i < rows; i++) {
                line = "";
                for (int j = 0; j < _clength; j++) {
                    if (j != (_clength - 1)) {

                        // Strings are written as they are. A value holding a comma becomes extra
                        // columns when read back.
                        line = line + data[i][j] + ",";
                    } else {
                        line = line + data[i][j];
                    }
                }
                fout.println(line);
            }
            fout.flush();
            fout.close();
            if (fout.checkError())
                this.warning("Can not write the file!");
        } catch (Exception e) {
            fout.close();
            this.warning(e.toString());
        }
    }

    /**
     * This function provides to save data as a Excel or Note pad file in a path
     *
     * @param data double[]
     * @param filename String
     */
    public void saveCSV(double[] data, String filename) {
        int len = data.length;
        String line;
        PrintWriter _fout = null;
        File _file = new File(filename + ".csv");
        try {
            try {
                _fout = new PrintWriter(new FileWriter(_file));
            } catch (FileNotFoundException fi) {
                this.warning("Can not find the file!");
            }
            line = "";
            for (int i = 0; i < len; i++) {
                if (i != (len - 1)) {
                    line = line + data[i] + ",";
                } else {
                    line = line + data[i];
                }
            }
            // A one-dimensional array is written as a single line with no line terminator.
            _fout.print(line);
            _fout.flush();
            _fout.close();
            if (_fout.checkError())
                this.warning("Can not write the file!");
        } catch (Exception e) {
            _fout.close();
            this.warning(e.toString());
        }
    }

    /**
     * This function provides to save data as a Excel or Note pad file in a path
     *
     * @param data int[]
     * @param filename String
     */
    public void saveCSV(int[] data, String filename) {
        int len = data.length;
        String line;
        PrintWriter _fout = null;
        File _file = new File(filename + ".csv");
        try {
            try {
                _fout = new PrintWriter(new FileWriter(_file));
            } catch (FileNotFoundException fi) {
                this.warning("Can not find the file!");
            }
            line = "";
            for (int i = 0; i < len; i++) {
                if (i != (len - 1)) {

                    line = line + data[i] + ",";
                } else {
                    line = line + data[i];
                }
            }
            _fout.print(line);
            _fout.flush();
            _fout.close();
            if (_fout.checkError())
                this.warning("Can not write the file!");
        } catch (Exception e) {
            _fout.close();
            this.warning(e.toString());
        }
    }

    /**
     * This function provides to save data as a Excel or Note pad file in a path
     *
     * @param data String[]
     * @param filename String
     */
    public void saveCSV(String[] data, String filename) {
        int len = data.length;
        String line;
        PrintWriter _fout = null;
        File _file = new File(filename + ".csv");
        try {
            try {
                _fout = new PrintWriter(new FileWriter(_file));
            } catch (FileNotFoundException fi) {
                this.warning("Can not find the file");
            }
            line = "";
            for (int i = 0; i < len; i++) {
                if (i != (len - 1)) {

                    line = line + data[i] + ",";
                } else {
                    line = line + data[i];
                }
            }
            _fout.print(line);
            _fout.flush();
            _fout.close();
            if (_fout.checkError())
                this.warning("Can not write the file!");
        } catch (Exception e) {
            _fout.close();
            this.warning(e.toString());
        }
    }

    /**
     * have four functions _int _double Types and 1D or 2D this is for quick
     * access
     *
     * @param data int[]
     * @param filename String
     */
    public void saveDST(int[] data, String filename) {
        try {
            // Stored with Java serialization. It can only be read back with the readDST method for
            // the same array type.
            ObjectOutputStream _outputStream = new ObjectOutputStream(new FileOutputStream(filename + ".dst"));
            _outputStream.writeObject(data);
            _outputStream.close();
        } catch (Exception ex) {
            warning(ex.toString());
        }
    }

    /**
     * have four functions _int _double Types and 1D or 2D this is for quick
     * access
     *
     * @param data double[]
     * @param filename String
     */
    public void saveDST(double[] data, String filename) {
        try {
            ObjectOutputStream _outputStream = new ObjectOutputStream(new FileOutputStream(filename + ".dst"));
            _outputStream.writeObject(data);
            _outputStream.close();
        } catch (Exception ex) {
            warning(ex.toString());
        }
    }

    /**
     * have four functions _int _double Types and 1D or 2D this is for quick
     * access
     *
     * @param data int[][]
     * @param filename String
     */
    public void saveDST(int[][] data, String filename) {
        try {
            ObjectOutputStream _outputStream = new ObjectOutputStream(new FileOutputStream(filename + ".dst"));
            _outputStream.writeObject(data);
            _outputStream.close();
        } catch (Exception ex) {
            warning(ex.toString());
        }
    }

    /**
     * have four functions _int _double Types and 1D or 2D this is for quick
     * access
     *
     * @param data double[][]
     * @param filename String
     */
    public void saveDST(double[][] data, String filename) {
        try {
            ObjectOutputStream _outputStream = new ObjectOutputStream(new FileOutputStream(filename + ".dst"));
            _outputStream.writeObject(data);
            _outputStream.close();
        } catch (Exception ex) {
            warning(ex.toString());
        }
    }

    /**
     * This functions reads data saved in DST format
     *
     * @param filename String
     */
    public int[] readDST_1D_int(String filename) {
        int[] _data = null;
        try {
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(filename + ".dst"));
            // The cast must match the type that was saved. Otherwise ClassCastException ends the
            // process through warning.
            _data = (int[]) inputStream.readObject();
            inputStream.close();

        } catch (Exception ex) {
            warning(ex.toString());
        }
        // warning exits on any failure, so a caller never receives the initial null.
        return _data;
    }

    /**
     * This functions reads data saved in DST format
     *
     * @param filename String
     */
    public int[][] readDST_2D_int(String filename) {
        int[][] _data = null;
        try {
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(filename + ".dst"));
            _data = (int[][]) inputStream.readObject();
            inputStream.close();
        } catch (Exception ex) {
            warning(ex.toString());
        }
        return _data;
    }

    /**
     * This functions reads data saved in DST format
     *
     * @param filename String
     */
    public double[] readDST_1D_double(String filename) {
        double[] _data = null;
        try {
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(filename + ".dst"));
            _data = (double[]) inputStream.readObject();
            inputStream.close();

        } catch (Exception ex) {
            warning(ex.toString());
        }
        return _data;
    }

    /**
     * This functions reads data saved in DST format
     *
     * @param filename String
     */
    public double[][] readDST_2D_double(String filename) {
        double[][] _data = null;
        try {
            ObjectInputStream inputStream = new ObjectInputStream(new FileInputStream(filename + ".dst"));
            _data = (double[][]) inputStream.readObject();
            inputStream.close();
        } catch (Exception ex) {
            warning(ex.toString());
        }
        return _data;
    }

    /**
     * read the CSV file and make the data in a matrix using integer types,
     * then save it in DST format
     *
     * @param filename String
     * @param titlemode String
     */
    public void convertCSV_to_DST_int(String filename, String titlemode) {
        boolean _ok = false;
        // Matching here is exact and case-sensitive. readCSV itself accepts any case, so
        // "title:COL" is rejected here but accepted by readCSV_int.
        switch (titlemode) {
            case "title:no":
                _ok = true;
                break;
            case "title:col":
                _ok = true;
                break;
            case "title:row":
                _ok = true;
                break;
            case "title:colrow":
                _ok = true;
                break;
            case "title:rowcol":
                _ok = true;
                break;

        }
        if (_ok) {
            try {
                int[][] _dataset = this.readCSV_int(filename, titlemode);
                this.saveDST(_dataset, filename);
            } catch (Exception e) {
                // Any exception from reading, parsing or saving is reported with this one message.
                this.warning("Can not find the file!");
            }
        } else {
            this.warning("Title format is unknown.\nAvailable titles are = no, col, row, colrow or rowcol");
        }
    }

    /**
     * read the CSV file and make the data in a matrix using double types,
     * then save it in DST format
     *
     * @param filename String
     * @param titlemode String
     */
    public void convertCSV_to_DST_double(String filename, String titlemode) {
        boolean _ok = false;
        switch (titlemode) {
            case "title:no":
                _ok = true;
                break;
            case "title:col":
                _ok = true;
                break;
            case "title:row":
                _ok = true;
                break;
            case "title:colrow":
                _ok = true;
                break;
            case "title:rowcol":
                _ok = true;
                break;
        }
        if (_ok) {
            try {
                double[][] _dataset = this.readCSV_double(filename, titlemode);
                this.saveDST(_dataset, filename);
            } catch (Exception e) {
                this.warning("Can not find the file!");
            }
        } else {
            this.warning("Title format is unknown.\nAvailable titles are = no, col, row, colrow or rowcol");
        }
    }
    /*====================================================================================*/
    /**
     * creates a plot whose axes fit the length and the maximum of the data
     *
     * @param data int[]
     * @return Plot2D
     */
    public Plot2D makePlot(int[] data) {
        int len = data.length;
        int max = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] > max) {
                max = data[i];
            }
        }
        // Axis values in order: 0, data length, 0, maximum + 3. {2, 7, 4} gives {0, 3, 0, 10}. max
        // starts at 0, so all-negative data gives an upper bound of 3.
        int[] axis = {0, len, 0, max + 3};
        Plot2D result = new Plot2D(axis);
        return result;
    }

    /**
     * creates a plot whose axes fit the length and the maximum of the data
     *
     * @param data double[]
     * @return Plot2D
     */
    public Plot2D makePlot(double[] data) {
        int len = data.length;
        double max = 0;
        for (int i = 0; i < data.length; i++) {
            if (data[i] > max) {
                max = data[i];
            }
        }
        // The cast truncates toward zero: a maximum of 4.9 gives an upper bound of 4 + 3 = 7.
        int maxInt = (int) max;
        int[] _axis = {0, len, 0, maxInt + 3};
        Plot2D result = new Plot2D(_axis);
        return result;
    }

    /**
     * creates a plot whose axes fit the column maxima of the data
     *
     * @param data int[][]
     * @return Plot2D
     */
    public Plot2D makePlot(int[][] data) {

        int _maxdata[] = new int[2];
        // Only columns 0 and 1 are used, so data needs at least one row with two columns. Rows (1,
        // 5) and (4, 2) give axis {0, 7, 0, 8}.
        _maxdata[0] = data[0][0];
        _maxdata[1] = data[0][1];

        for (int j = 0; j < _maxdata.length; j++) {
            for (int i = 1; i < data.length; i++) {
                if (data[i][j] > _maxdata[j]) {
                    _maxdata[j] = data[i][j];
                }
            }
        }

        int[] _axis = {0, _maxdata[0] + 3, 0, _maxdata[1] + 3};
        Plot2D plot = new Plot2D(_axis);

        return plot;
    }

    /**
     * creates a plot whose axes fit the column maxima of the data
     *
     * @param data double[][]
     * @return Plot2D
     */
    public Plot2D makePlot(double[][] data) {

        double _maxdata[] = new double[2];
        _maxdata[0] = data[0][0];
        _maxdata[1] = data[0][1];

        for (int j = 0; j < _maxdata.length; j++) {
            for (int i = 1; i < data.length; i++) {
                if (data[i][j] > _maxdata[j]) {
                    _maxdata[j] = data[i][j];
                }
            }
        }

        // Truncation as in makePlot(double[]): a column maximum of 2.7 gives a bound of 5.
        int[] _maxdata_int = new int[2];
        _maxdata_int[0] = (int) _maxdata[0];
        _maxdata_int[1] = (int) _maxdata[1];
        int[] _axis = {0, _maxdata_int[0] + 3, 0, _maxdata_int[1] + 3};
        Plot2D result = new Plot2D(_axis);
        return result;
    }

    public int[] getUnique(int[] data) {
        // TreeSet sorts and removes duplicates: {3, 1, 3, 2} gives {1, 2, 3}.
        SortedSet _set = new TreeSet<>();
        int len = data.length;
        Integer _tmp;
        int i = 0;
        // Sized for the case of all values distinct, then trimmed to the number found.
        int[] _datalabel = new int[data.length];
        for (i = 0; i < len; ++i) {
            _set.add(new Integer(data[i]));
        }

        Iterator _iter = _set.iterator();
        i = 0;
        while (_iter.hasNext()) {
            _tmp = (Integer) _iter.next();
            _datalabel[i] = _tmp;
            ++i;
        }
        int _newdata[] = new int[i];
        System.arraycopy(_datalabel, 0, _newdata, 0, i);
        return _newdata;
    }

    /**
     * Returns the indices of val in ascending order, or an empty array if there are none: {5, 2,
     * 5} with val 5 gives {0, 2}. The result grows by one copy per match.
     */
    public int[] getFind(int[] data, int val) {
        int[] tmppos;
        int len = data.length;
        int count = 0;
        int[] _Output = new int[0];
        for (int i = 0; i < len; ++i) {
            if (data[i] == val) {
                if (count == 0) {
                    ++count;
                    _Output = new int[count];
                    _Output[0] = i;
                } else {
                    tmppos = _Output;
                    ++count;
                    _Output = new int[count];
                    System.arraycopy(tmppos, 0, _Output, 0, count - 1);
                    _Output[count - 1] = i;
                }
            }

        }
        return _Output;
    }

    public Plot2D setDraw(Plot2D plot, Object[] object, Paint[] colors) {
        Plot2D result = null;
        // This call and setDraw(Object[], Paint[]) call each other. The recursion ends because the
        // first data set always yields a non-null plot from makePlot. So object must hold at least
        // one data set.
        if (plot == null) {
            result = setDraw(object, colors);
        } else {
            result = plot;
            plot.setDraw(object, colors);
        }
        return result;
    }

    /**
     * draws the given data sets on the plot, creating a plot if none is given
     *
     * @param plot Plot2D
     * @param object Object[]
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, Object[] object) {
        Plot2D result = null;
        if (plot == null) {
            result = setDraw(object);
        } else {
            result = plot;
            /**
             * یک سری رنگ پایه دارید که برای کشیدن خطوط شکل، کلاس ترسیم‌کننده از
             * آنها استفاده می کند
             */
            Paint[] _colors = {Color.blue, Color.red, Color.green, Color.cyan, Color.yellow, Color.magenta, Color.pink, Color.orange, Color.gray, Color.black};
            int len = object.length;
            Paint[] paints = new Paint[len];
            System.arraycopy(_colors, 0, paints, 0, Math.min(len, _colors.length));
            // Each element must be a double[][], int[][], double[] or int[]. Any other type makes
            // the last cast throw ClassCastException. The converted _ddata is not passed on.
            for (int i = 0; i < len; ++i) {
                double[][] _ddata;
                try {
                    //Tries to cast an Object reference to a 2 dimensional double array, throws exception if it fails
                    _ddata = (double[][]) object[i];
                } catch (java.lang.ClassCastException e1) {
                    try {
                        /*Tries for an Object reference to a 2 dimensional integer array 
                        and then converts it to a double array*/
                        int[][] _ddataint = (int[][]) object[i];
                        _ddata = new double[_ddataint.length][_ddataint[0].length];
                        for (int r = 0; r < _ddataint.length; r++) 
                          for (int t = 0; t < _ddataint[0].length; t++) 
                            _ddata[r][t] = _ddataint[r][t];

                    } catch (java.lang.ClassCastException e2) {

                        double[] _dt;
                        int[] _dtint;
                        try {
                            _dt = (double[]) object[i];
                        } catch (java.lang.ClassCastException e3) {
                            //Tries the same for 1 dimensional arrays
                            _dtint = (int[]) object[i];
                            _dt = new double[_dtint.length];
                            for (int r = 0; r < _dtint.length; r++)
                                _dt[r] = _dtint[r];
                        }
                        _ddata = new double[1][_dt.length];
                        _ddata[0] = _dt;
                    }
                }
            }
            // The original objects go to the plot together with all ten default colors, whatever
            // the number of data sets.
            plot.setDraw(object, _colors);
        }
        return result;
    }

    /**
     * This function transforms data into a graph
     *
     * @param object Object[]
     * @return Plot2D
     */
    public Plot2D setDraw(Object[] object) {
        Paint[] _colors = {Color.blue, Color.red, Color.green, Color.cyan, Color.yellow, Color.magenta, Color.pink, Color.orange, Color.gray, Color.black};
        double[][] _ddata;
        double[] _dt;
        int[] _dtint;
        int len = object.length;
        Paint[] paints = new Paint[len];
        System.arraycopy(_colors, 0, paints, 0, Math.min(len, _colors.length));
        Plot2D result = null;
        for (int i = 0; i < len; ++i) {
            try {
                _ddata = (double[][]) object[i];
            } catch (java.lang.ClassCastException e1) {
                try {
                    int[][] _ddataint = (int[][]) object[i];
                    _ddata = new double[_ddataint.length][_ddataint[0].length];
                    for (int r = 0; r < _ddataint.length; r++) 
                      for (int t = 0; t < _ddataint[0].length; t++) 
                        _ddata[r][t] = _ddataint[r][t];

                } catch (java.lang.ClassCastException e2) {
                    try {
                        _dt = (double[]) object[i];
                    } catch (java.lang.ClassCastException e3) {
                        _dtint = (int[]) object[i];
                        _dt = new double[_dtint.length];
                        for (int r = 0; r < _dtint.length; r++)
                            _dt[r] = _dtint[r];
                    }
                    _ddata = new double[1][_dt.length];
                    _ddata[0] = _dt;
                }
            }
            // Only the first data set sizes the plot. A one-dimensional set becomes a single row,
            // so makePlot reads its first two values as the two maxima: {3, 8, 1} gives axis {0,
            // 6, 0, 11}.
            if (i == 0)
                result = makePlot(_ddata);
        }
        result = setDraw(result, object, _colors);
        return result;
    }

    /*==================================*/
    /**
     * draws the given data sets with the given colors on a new plot
     *
     * @param object Object[]
     * @param colors Paint[]
     * @return Plot2D
     */
    public Plot2D setDraw(Object[] object, Paint[] colors) {
        /**
         * object = مجموعه ای از خطوطی که باید رسم شوند colors = رنگ های تعیین
         * شده برای رسم این خطوط
         */
        double[][] _ddata;
        double[] _dt;
        int[] _dtint;
        int len = object.length;
        Paint[] paints = new Paint[len];
        // colors must hold at least object.length entries, or this copy throws
        // IndexOutOfBoundsException.
        System.arraycopy(colors, 0, paints, 0, len);
        Plot2D result = null;
        for (int i = 0; i < len; ++i) {
            try {
                //Tries to create a double 2 dimensional double array from an object
                _ddata = (double[][]) object[i];
            } catch (java.lang.ClassCastException e1) {
                try {
                    /*Tries to convert an object into a 2 dimensional integer array and 
                    then copies and casts them into a 2 dimensional double array*/
                    int[][] _ddataint = (int[][]) object[i];
                    _ddata = new double[_ddataint.length][_ddataint[0].length];
                    for (int r = 0; r < _ddataint.length; r++) 
                      for (int t = 0; t < _ddataint[0].length; t++) 
                        _ddata[r][t] = _ddataint[r][t];

                } catch (java.lang.ClassCastException e2) {
                    try {
                        //Tries to convert into a 1 dimensional double array
                        _dt = (double[]) object[i];
                    } catch (java.lang.ClassCastException e3) {
                        //Tries to convert into a 1 dimensional int array and its copied into a 1 dimensional double array
                        _dtint = (int[]) object[i];
                        _dt = new double[_dtint.length];
                        for (int r = 0; r < _dtint.length; r++)
                            _dt[r] = _dtint[r];
                    }
                    /*Creates a double 2 dimensional array with only 1 row and columns equal 
                    to the columns of 1 dimensional double array and adds the contents of that 
                    array to it*/
                    _ddata = new double[1][_dt.length];
                    _ddata[0] = _dt;
                }
            }
            //Creates the plot frame from the first data set
            if (i == 0)
                result = makePlot(_ddata);
        }
        //Draws all data sets on the plot
        result = setDraw(result, object, colors);
        return result;
    }

    /*==================================*/
    /**
     * draws an int vector after converting it to double
     *
     * @param data int[]
     * @return Plot2D
     */
    public Plot2D setDraw(int[] data) {
        return setDraw(int_to_double(data));
    }

    /**
     * draws an int vector after converting it to double, only when no plot is
     * given
     *
     * @param plot Plot2D
     * @param data int[]
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, int[] data) {
        Plot2D result = plot;
        // A non-null plot is returned untouched. data is drawn only into a new plot.
        if (result == null)
            result = setDraw(int_to_double(data));
        return result;
    }

    /**
     * draws an int vector after converting it to double
     *
     * @param data int[]
     * @param connected boolean
     * @return Plot2D
     */
    public Plot2D setDraw(int[] data, boolean connected) {
        return setDraw(int_to_double(data), connected);
    }

    /**
     * draws an int vector after converting it to double, only when no plot is
     * given
     *
     * @param plot Plot2D
     * @param data int[]
     * @param connected boolean
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, int[] data, boolean connected) {
        Plot2D result = plot;
        // As in setDraw(Plot2D, int[]): with a plot given, neither data nor connected is applied.
        if (result == null)
            result = setDraw(int_to_double(data), connected);
        return result;
    }

    /**
     * draws a double vector against its 1-based indices
     *
     * @param data double[]
     * @param plot Plot2D
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, double[] data) {
        int len = data.length;
        double[][] _ddata = new double[len][2];
        for (int i = 0; i < len; i++) {
            // Each value is paired with its 1-based index: {4, 9} becomes (1, 4) and (2, 9), and
            // makePlot then sizes the axis as {0, 5, 0, 12}.
            _ddata[i][0] = i + 1;
            _ddata[i][1] = data[i];
        }

        Plot2D result = plot;
        if (result == null)
            result = makePlot(_ddata);

        Object[] _obj = {_ddata};
        result = setDraw(result, _obj);
        return result;
    }

    /**
     * draws a double vector against its 1-based indices
     *
     * @param data double[]
     * @return Plot2D
     */
    public Plot2D setDraw(double[] data) {
        int len = data.length;
        double[][] _ddata = new double[len][2];
        for (int i = 0; i < len; i++) {
            _ddata[i][0] = i + 1;
            _ddata[i][1] = data[i];
        }
        Plot2D result = makePlot(_ddata);
        Object[] _obj = {_ddata};
        result = setDraw(result, _obj);
        return result;
    }

    /**
     * draws a double vector against its 1-based indices
     *
     * @param data double[]
     * @param connected boolean
     * @param plot Plot2D
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, double[] data, boolean connected) {
        int len = data.length;
        double[][] _ddata = new double[len][2];
        for (int i = 0; i < len; i++) {
            _ddata[i][0] = i + 1;
            _ddata[i][1] = data[i];
        }

        Plot2D result = plot;
        if (result == null)
            result = makePlot(_ddata);

        // When a plot is passed in, this sets the flag on the caller's plot object.
        result.setConnected(connected);
        Object[] _obj = {_ddata};
        result = setDraw(result, _obj);

        return result;
    }

    /**
     * draws a double vector against its 1-based indices
     *
     * @param data double[]
     * @param connected boolean
     * @return Plot2D
     */
    public Plot2D setDraw(double[] data, boolean connected) {
        int len = data.length;
        double[][] _ddata = new double[len][2];
        for (int i = 0; i < len; i++) {
            _ddata[i][0] = i + 1;
            _ddata[i][1] = data[i];
        }
        Plot2D result = makePlot(_ddata);
        result.setConnected(connected);
        Object[] _obj = new Object[1];
        _obj[0] = _ddata;
        result = setDraw(result, _obj);
        return result;
    }

    /**
     * draws a double vector; when normalized, the data is shifted in place so
     * that its minimum becomes 2
     *
     * @param data double[]
     * @param connected boolean
     * @param normalized boolean
     * @return Plot2D
     */
    public Plot2D setDraw(double[] data, boolean connected, boolean normalized) {
        if (normalized) {
            // The caller's array is changed in place, so that its minimum becomes 2: {5, 3, 7}
            // becomes {4, 2, 6}. An empty array throws here.
            double _min = data[0];
            for (int i = 1; i < data.length; i++)
                if (data[i] < _min)
                    _min = data[i];
            for (int i = 0; i < data.length; i++)
                data[i] = data[i] - _min + 2;
        }
        Plot2D result = setDraw(data, connected);
        return result;
    }

    /**
     * This functions is used to correct the type of variable in input arrays to
     * the class functions
     *
     * @param data int[]
     * @return double[]
     */
    private double[] int_to_double(int[] data) {
        int len = data.length;
        double[] _output = new double[len];
        for (int i = 0; i < len; i++)
            _output[i] = data[i];
        return _output;
    }

    /**
     * This functions is used to correct the type of variable in input arrays to
     * the class functions
     *
     * @param data int[][]
     * @return double[][]
     */
    public double[][] int_to_double(int[][] data) {
        int rows = data.length;
        // The column count comes from row 0. A shorter later row throws
        // ArrayIndexOutOfBoundsException.
        int cols = data[0].length;
        double[][] _output = new double[rows][cols];
        for (int i = 0; i < rows; i++)
            for (int j = 0; j < cols; j++)
                _output[i][j] = data[i][j];
        return _output;
    }

    /**
     * draws an int matrix after converting it to double
     *
     * @param data int[][]
     * @return Plot2D
     */
    public Plot2D setDraw(int[][] data) {
        // The axis is computed from the int values before conversion. It matches
        // makePlot(double[][]) on the same numbers.
        Plot2D result = makePlot(data);
        double[][] _ddata = int_to_double(data);
        Object[] _obj = {_ddata};
        result = setDraw(result, _obj);
        return result;
    }

    /**
     * draws an int matrix after converting it to double
     *
     * @param plot Plot2D
     * @param data int[][]
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, int[][] data) {
        Plot2D result = plot;
        if (result == null)
            result = makePlot(data);
        double[][] _ddata = int_to_double(data);
        Object[] _obj = {_ddata};
        result = setDraw(result, _obj);
        return result;
    }

    /**
     * draws a double matrix
     *
     * @param data double[][]
     * @return Plot2D
     */
    public Plot2D setDraw(double[][] data) {
        Plot2D result = makePlot(data);
        Object[] _obj = {data};
        result = setDraw(result, _obj);
        return result;
    }

    /**
     * draws a double matrix
     *
     * @param plot Plot2D
     * @param data double[][]
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, double[][] data) {
        Plot2D result = plot;
        if (result == null)
            result = makePlot(data);
        Object[] _obj = {data};
        result = setDraw(result, _obj);
        return result;
    }

    /*==================================*/
    /**
     * draws a double matrix with one color per cluster
     *
     * @param data double[][]
     * @param clusters int[]
     * @return Plot2D
     */
    public Plot2D setDraw(double[][] data, int[] clusters) {
        // Thirteen preset colors, used in cluster order. Black appears twice.
        Paint[] _colors = {Color.blue, Color.red, Color.green, Color.cyan, Color.yellow, Color.magenta, Color.pink, Color.orange, Color.gray, Color.black, Color.darkGray, Color.lightGray, Color.black};
        int cols = data[0].length;
        Plot2D result = makePlot(data);
        // Counts distinct labels only. The loop below assumes those labels are 0, 1, 2, and so on.
        int clusterCount = getUnique(clusters).length;
        //if there are more clusters than colors, new colors are created in a gradient
        if (clusterCount > _colors.length) {
            // Used only when there are more than thirteen clusters, and it replaces the presets
            // entirely. Blue rises by 33 per color from black. Once it passes 200, green rises and
            // blue drops by 200: after (0, 0, 198) comes (0, 33, 31). Components stay within
            // 0..255.
            int i;
            _colors = new Paint[clusterCount];
            int red = 0, green = 0, blue = 0;
            int step = 33;
            for (i = 0; i < (clusterCount); ++i) {
                _colors[i] = new Color(red, green, blue);
                blue = blue + step;
                if (blue > 200) green = green + step;
                if (green > 200) red = red + step;
                if (red > 200) red = Math.abs(red - 200);
                if (green > 200) green = Math.abs(green - 200);
                if (blue > 200) blue = Math.abs(blue - 200);
            }
        }

        Object[] _obj = new Object[clusterCount];
        Paint[] paints = new Paint[clusterCount];
        int[] indices;
        double[][] _ddata;
        for (int i = 0; i < clusterCount; i++) {
            // Cluster labels are expected to run from 0 to clusterCount - 1. Only labels in that
            // range are looked up. With labels {0, 2}, the count is 2, so labels 0 and 1 are
            // searched: points labelled 2 are not drawn and cluster 1 comes out empty.
            indices = getFind(clusters, i);
            _ddata = new double[indices.length][cols];
            for (int row = 0; row < indices.length; row++)
                for (int col = 0; col < cols; col++)
                    _ddata[row][col] = data[indices[row]][col];

            double[][] tmpdata = new double[indices.length][cols];
            // System.arraycopy copies row references, so tmpdata shares its rows with _ddata.
            System.arraycopy(_ddata, 0, tmpdata, 0, indices.length);
            _obj[i] = tmpdata;
            paints[i] = _colors[i];
        }
        // This calls Plot2D's own setDraw directly, with one color per cluster.
        result.setDraw(_obj, paints);
        return result;
    }

    /**
     * draws a double matrix with one color per cluster
     *
     * @param plot Plot2D
     * @param data double[][]
     * @param clusters int[]
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, double[][] data, int[] clusters) {
        Paint[] _colors = {Color.blue, Color.red, Color.green, Color.cyan, Color.yellow, Color.magenta, Color.pink, Color.orange, Color.gray, Color.black, Color.darkGray, Color.lightGray, Color.black};
        int cols = data[0].length;
        Plot2D result = plot;
        if (result == null)
            result = makePlot(data);
        int clusterCount = getUnique(clusters).length;
        //if there are more clusters than colors, new colors are created in a gradient
        if (clusterCount > _colors.length) {
            int i;
            _colors = new Paint[clusterCount];
            int red = 0, green = 0, blue = 0;
            int step = 33;
            for (i = 0; i < (clusterCount); ++i) {
                _colors[i] = new Color(red, green, blue);
                blue = blue + step;
                if (blue > 200) green = green + step;
                if (green > 200) red = red + step;
                if (red > 200) red = Math.abs(red - 200);
                if (green > 200) green = Math.abs(green - 200);
                if (blue > 200) blue = Math.abs(blue - 200);
            }
        }

        Object[] _obj = new Object[clusterCount];
        Paint[] paints = new Paint[clusterCount];
        int[] indices;
        double[][] _ddata;
        for (int i = 0; i < clusterCount; ++i) {
            indices = getFind(clusters, i);
            _ddata = new double[indices.length][cols];
            for (int row = 0; row < indices.length; row++)
                for (int col = 0; col < cols; col++)
                    _ddata[row][col] = data[indices[row]][col];

            double[][] tmpdata = new double[indices.length][cols];
            System.arraycopy(_ddata, 0, tmpdata, 0, indices.length);
            _obj[i] = tmpdata;
            paints[i] = _colors[i];
        }
        result.setDraw(_obj, paints);
        return result;
    }

    /**
     * draws an int matrix with one color per cluster
     *
     * @param data int[][]
     * @param clusters int[]
     * @return Plot2D
     */
    public Plot2D setDraw(int[][] data, int[] clusters) {
        // Converts the matrix to double, then uses the double overload, including its cluster
        // label rules.
        return setDraw(int_to_double(data), clusters);
    }

    /**
     * draws an int matrix with one color per cluster
     *
     * @param plot Plot2D
     * @param data int[][]
     * @param clusters int[]
     * @return Plot2D
     */
    public Plot2D setDraw(Plot2D plot, int[][] data, int[] clusters) {
        return setDraw(plot, int_to_double(data), clusters);
    }
}
