package ALI;

import java.awt.Paint;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * Swing window that plots several point sets, merged into one table, on a PlotPanel.
 */
public class Plot2D {

 private int size;

 private PlotPanel plotPanel; // top-level GUI component
 private double[] dataX;
 private double[] dataY;
 private int axisxmin;
 private int axisxmax;
 private int axisymin;
 private int axisymax;
 private int[] range;

 private JPanel getContent() {

  // create a PlotPanel and return it
  plotPanel = new PlotPanel(axisxmin, axisxmax, axisymin, axisymax);
  return plotPanel;
 }

 /**
  * axis is {xmin, xmax, ymin, ymax}. The width keeps the x:y ratio at height 400 using integer
  * division: {0, 800, 0, 400} gives 800. axisymax must not be 0.
  */
 public Plot2D(int[] axis) {

  // axis bounds
  axisxmin = axis[0];
  axisxmax = axis[1];
  axisymin = axis[2];
  axisymax = axis[3];

  // create the frame
  JFrame f = new JFrame();

  // Closing this window ends the whole JVM.
  f.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
  // plotPanel is set here, before any setDraw, setAxisRange or setConnected call uses it.
  f.add(getContent());
  f.setSize(axisxmax * 400 / axisymax, 400);
  f.setLocation(50, 50);
  f.setVisible(true);
 }

 // copy one 2D array to a new 2D array
 private double[][] copyArray(double[][] data) {

  int n = data.length; // rows
  double[][] tmp = new double[n][]; // first dimension

  // copy each row
  for (int i = 0; i < n; i++) {
   int dimension = data[i].length;
   tmp[i] = new double[dimension];
   System.arraycopy(data[i], 0, tmp[i], 0, dimension);
  }

  return tmp; // return reference to new 2D array
 }

 // initialize Array elements is init
 private double[][] initArray(int rows, int cols, double init) {

  double[][] tmp = null;

  // Both sizes must exceed 1; otherwise the process exits.
  if ((rows > 1) && (cols > 1)) {
   tmp = new double[rows][cols];
   // fill each element
   for (int i = 0; i < rows; i++) {
    for (int j = 0; j < cols; j++) {
     tmp[i][j] = init;
    }
   }
  } else {
   System.out.println("Array length must be greater than zero!");
   System.exit(1);
  }

  return tmp; // return reference to new 2D array
 }

 // Merge two 2D array by rows
 private double[][] mergeArray_row(double[][] data1, double[][] data2) {

  int n1 = data1.length;
  int dim1 = data1[0].length;
  int n2 = data2.length;
  int dim2 = data2[0].length;
  // The column count comes from data1, so data with only one column makes initArray exit.
  double[][] output = initArray(n1 + n2, dim1, 0);

  // data2 may be wider than data1; only its first dim1 columns are copied.
  if (dim2 < dim1) {
   System.out.println("Cols of both data has to be same!");
   System.exit(1);
  }

  for (int i = 0; i < dim1; i++) {
   for (int j = 0; j < n1; j++)
    output[j][i] = data1[j][i];
   for (int j = 0; j < n2; j++)
    output[n1 + j][i] = data2[j][i];
  }

  return output;
 }

 // get Col element: data[rows][cols] -> v(rows)
 private double[] getCol(double[][] data, int col) {

  int n = data.length;
  double[] v = new double[n];

  try {
   for (int i = 0; i < n; i++)
    v[i] = data[i][col];
  } catch (Exception e) {

   System.out.println("Column is not correct!");
   System.exit(1);

  }

  return v;
 }

 /**
  * Each element may be double[][], int[][], double[] or int[]; any other type throws
  * ClassCastException. A 1D array becomes a single row, that is, one point. obj must not be empty.
  */
 public void setDraw(Object[] obj, Paint[] p) {

  int n = obj.length;
  range = new int[n + 1];
  double[][] data = null;
  int h = 0;
  for (int i = 0; i < n; i++) {

   double[][] d;

   try {
    d = (double[][]) obj[i];
   } catch (ClassCastException e1) {
    try {
     int[][] ddataint = (int[][]) obj[i];
     // Rows are sized from row 0, so all int rows must share one length.
     d = new double[ddataint.length][ddataint[0].length];
     for (int r = 0; r < ddataint.length; r++)
      for (int t = 0; t < ddataint[0].length; t++)
       d[r][t] = ddataint[r][t];
    } catch (ClassCastException e2) {
     double[] dt;
     try {
      dt = (double[]) obj[i];
     } catch (ClassCastException e3) {
      int[] dtint = (int[]) obj[i];
      dt = new double[dtint.length];
      for (int r = 0; r < dtint.length; r++)
       dt[r] = dtint[r];
     }
     d = new double[1][dt.length];
     d[0] = dt;
    }
   }

   if (i == 0) {
    data = copyArray(d);
    // range[i] is the first merged row of obj[i] and range[n] the total row count: sets of 3 and 5
    // rows give {0, 3, 8}.
    range[i] = 0;
   } else {
    // Merge two 2D array by rows
    range[i] = range[i - 1] + h;
    data = mergeArray_row(data, d);
   }

   h = d.length;
  }
  range[n] = range[n - 1] + h;

  size = data.length;
  // Only columns 0 and 1 are plotted, as x and y; every row needs both or getCol exits.
  dataX = getCol(data, 0);
  dataY = getCol(data, 1);
  double[] x = new double[size];
  double[] y = new double[size];
  System.arraycopy(dataX, 0, x, 0, size);
  System.arraycopy(dataY, 0, y, 0, size);
  // shift y values by the axis maximum
  for (int i = 0; i < size; i++) {
   y[i] = dataY[i] - axisymax;
  }

  // Send the new data to the panel and show it
  plotPanel.setData(x, y, range, p);
 }

 public void setAxisRange(int nx, int ny) {

  // Transfer the new range values
  plotPanel.nx = nx;
  plotPanel.ny = ny;
 }

 public void setConnected(boolean connect) {

  plotPanel.connected = connect;
 }
}
