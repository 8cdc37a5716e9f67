/*
 * Mouse picking for the VTK dot plot: each method casts a vtkPropPicker ray at the pointer and
 * maps the hit actor to a dot id, column or class through PointPickerUtil. Hover methods recolour
 * only when the target under the pointer changes, restoring the previous one, tracked in the
 * lastMouseOver fields where -2 means nothing is highlighted. Click methods toggle per-dot,
 * per-column or per-class flags in the static arrays that DotPanelListener passes to TableView. In
 * modes 1 to 3, a click on empty space reallocates all three arrays and resets every dot colour. A
 * mode 4 click instead plays MIDI and shrinks the clicked class.
 */
package graph.dot;

import dataReader.ReadData;

import graph.util.MidiPlayer;

import vtk.dot.Dotplots;
import vtk.dot.Model;
import vtk.vtkActor;
import vtk.vtkPropPicker;

public class PointPicker {

	public PointPicker() {

	}

	public static double[] mouseOverColor = { 1, 1, 1 };// mark the color under
														// mouse as white

	// isSelected is an array to record which is selected
	public static boolean[] isSelected = new boolean[ReadData.ds.nPts];
	/**
	 * Column flags, indexed by the column PointPickerUtil reports. All three arrays are sized from
	 * ReadData.ds when PointPicker is first initialised, so a dataset must already be loaded by
	 * then.
	 */
	public static boolean[] isSelectedCol = new boolean[ReadData.ds.nPts];
	public static boolean[] isSelectedCls = new boolean[ReadData.ds.nClasses];

	// save last MouseOver DotId. The initial value -2 means out of PickRange
	public static int lastMouseOverId = -2;
	/**
	 * Column and class counterparts of lastMouseOverId, also -2 when nothing is hovered.
	 */
	public static int lastMouseOverCol = -2;
	public static int lastMouseOverCls = -2;

	// to save last Mouse Over actor;
	public static vtkActor lastMouseOverActor = new vtkActor();

	public static void pickDotOnMove(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		// VTK display coordinates start at the bottom-left while Swing's start at the top-left, so
		// y is flipped against the render window height: y 100 in a 600-pixel window is picked at
		// 500.
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null && PointPickerUtil.getDotId(tmpActor) >= 0) {

			int currentId = PointPickerUtil.getDotId(tmpActor);

			// An actor that is not a dot clears the highlight like empty space. Rendering happens
			// only when the hovered dot changes, not on every move.
			if (currentId >= 0 && currentId != lastMouseOverId) {

				// Skipped on the first hover, when -2 means no earlier dot needs restoring.
				if (lastMouseOverId >= 0) {
					PointPickerUtil.setActorMouseOutColor(lastMouseOverId);
				}

				PointPickerUtil.setActorMouseOverColor(currentId);
				Model.renWin.Render();
				lastMouseOverId = currentId;
				lastMouseOverActor = tmpActor;
			}

		} else if (lastMouseOverId >= 0) {
			// Leaving the dots restores the last one once; further moves over empty space do
			// nothing, because the id is now -2.
			PointPickerUtil.setActorMouseOutColor(lastMouseOverId);
			Model.renWin.Render();
			lastMouseOverId = -2;
			lastMouseOverActor = new vtkActor();

		}

	}

	public static void pickDotOnClick(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null) {

			int currentId = PointPickerUtil.getDotId(tmpActor);

			if (currentId >= 0) {

				// Toggles the dot. Setting lastMouseOverId to the clicked dot means pickDotOnMove
				// sees no change while the pointer stays on it, so the hover colour does not
				// overwrite the new selected or original colour.
				if (isSelected[currentId] == false) {
					isSelected[currentId] = true;
					PointPickerUtil.setActorSelectedColor(currentId);
					Model.renWin.Render();
					lastMouseOverActor = tmpActor;
					lastMouseOverId = currentId;
				} else {
					isSelected[currentId] = false;
					PointPickerUtil.setActorOriginalColor(currentId);
					Model.renWin.Render();
					lastMouseOverActor = tmpActor;
					lastMouseOverId = currentId;
				}

			}

		} else {
			// A click on empty space clears every dot, column and class selection by allocating
			// all-false arrays.
			isSelected = new boolean[ReadData.ds.nPts];
			isSelectedCol = new boolean[ReadData.ds.nPts];
			isSelectedCls = new boolean[ReadData.ds.nClasses];
			PointPickerUtil.resetAllDotColor();
			Model.renWin.Render();
			lastMouseOverId = -2;
			lastMouseOverActor = new vtkActor();
		}
	}

	public static void pickColumnOnMove(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null && PointPickerUtil.getDotId(tmpActor) >= 0) {

			int currentId = PointPickerUtil.getDotId(tmpActor);
			// The column, not the dot, decides whether the highlight moves, so sliding between
			// dots of one column renders nothing.
			int currentCol = PointPickerUtil.getDotColumn(tmpActor);

			if (currentId >= 0 && currentCol != lastMouseOverCol) {

				if (lastMouseOverCol >= 0) {
					PointPickerUtil.setColMouseOutColor(lastMouseOverCol);
				}
				PointPickerUtil.setColMouseOverColor(currentCol);
				Model.renWin.Render();
				lastMouseOverCol = currentCol;
			}

		} else if (lastMouseOverCol >= 0) {
			PointPickerUtil.setColMouseOutColor(lastMouseOverCol);
			Model.renWin.Render();
			lastMouseOverCol = -2;
		}

	}

	public static void pickColumnOnClick(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null) {

			int currentId = PointPickerUtil.getDotId(tmpActor);
			int currentCol = PointPickerUtil.getDotColumn(tmpActor);

			if (currentId >= 0) {
				// updateActorIsSelected runs after the flag flips, so it is called with the
				// column's new state already set, before the column is recoloured.
				if (isSelectedCol[currentCol] == false) {
					isSelectedCol[currentCol] = true;
					PointPickerUtil.updateActorIsSelected(currentCol);
					PointPickerUtil.setColSelectedColor(currentCol);
					Model.renWin.Render();
				} else {
					isSelectedCol[currentCol] = false;
					PointPickerUtil.updateActorIsSelected(currentCol);
					PointPickerUtil.setColOriginalColor(currentCol);
					Model.renWin.Render();
				}
			}

		} else {
			// An empty click clears the column, class and per-dot selection.
			isSelectedCol = new boolean[ReadData.ds.nPts];
			isSelectedCls = new boolean[ReadData.ds.nClasses];
			isSelected = new boolean[ReadData.ds.nPts];
			PointPickerUtil.resetAllDotColor();
			Model.renWin.Render();
			// Only the column hover marker is reset here; lastMouseOverId and lastMouseOverCls
			// keep their values.
			lastMouseOverCol = -2;
		}

	}

	public static void pickClassOnMove(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null && PointPickerUtil.getDotId(tmpActor) >= 0) {

			int currentId = PointPickerUtil.getDotId(tmpActor);
			int currentCls = PointPickerUtil.getDotClass(tmpActor);

			// Same scheme as pickColumnOnMove, keyed by class: moving within one class renders
			// nothing.
			if (currentId >= 0 && currentCls != lastMouseOverCls) {

				if (lastMouseOverCls >= 0) {
					PointPickerUtil.setClsMouseOutColor(lastMouseOverCls);
				}
				PointPickerUtil.setClsMouseOverColor(currentCls);
				Model.renWin.Render();
				lastMouseOverCls = currentCls;
			}

		} else if (lastMouseOverCls >= 0) {
			PointPickerUtil.setClsMouseOutColor(lastMouseOverCls);
			Model.renWin.Render();
			lastMouseOverCls = -2;
		}

	}

	public static void pickClsOnClick(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null) {

			int currentId = PointPickerUtil.getDotId(tmpActor);
			int currentCls = PointPickerUtil.getDotClass(tmpActor);

			if (currentId >= 0) {
				// Mirrors the column toggle: the class flag flips before
				// updateActorIsSelectedOfCls and the recolouring run.
				if (isSelectedCls[currentCls] == false) {
					isSelectedCls[currentCls] = true;
					PointPickerUtil.updateActorIsSelectedOfCls(currentCls);
					PointPickerUtil.setClsSelectedColor(currentCls);
					Model.renWin.Render();
				} else {
					isSelectedCls[currentCls] = false;
					PointPickerUtil.updateActorIsSelectedOfCls(currentCls);
					PointPickerUtil.setClsOriginalColor(currentCls);
					Model.renWin.Render();
				}
			}

		} else {
			// This clears dot, class and column selection.
			isSelected = new boolean[ReadData.ds.nPts];
			isSelectedCls = new boolean[ReadData.ds.nClasses];
			isSelectedCol = new boolean[ReadData.ds.nPts];
			PointPickerUtil.resetAllDotColor();
			Model.renWin.Render();
			lastMouseOverCls = -2;
		}

	}

	/**
	 * Mode 4 click on a dot: starts MidiPlayer with the class number, shrinks that class, then
	 * stops playback. Clicks on empty space or on non-dot actors do nothing, and no selection is
	 * changed.
	 */
	public static void shrinkClsOnClick(int lastMouseX, int lastMouseY) {
		vtkPropPicker picker = new vtkPropPicker();
		picker.PickProp(lastMouseX, Model.renWin.GetRenderWindow().GetSize()[1] - lastMouseY, Model.ren);
		vtkActor tmpActor = picker.GetActor();

		if (tmpActor != null) {

			int currentId = PointPickerUtil.getDotId(tmpActor);
			int currentCls = PointPickerUtil.getDotClass(tmpActor);

			if (currentId >= 0) {
				MidiPlayer midiPlayer = new MidiPlayer();
				midiPlayer.play(currentCls);
				Dotplots.shrinkDotClass(currentCls);
				midiPlayer.stop();
			}

		}

	}

}
