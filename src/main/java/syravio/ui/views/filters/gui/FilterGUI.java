package syravio.ui.views.filters.gui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dma.utils.eclipse.Debug;
import org.dma.utils.eclipse.ui.TraverseSupport;
import org.dma.utils.java.ArrayUtils;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.ScrolledComposite;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Text;

import syravio.core.ExceptionHandler;
import syravio.core.mappers.database.DatabaseMap;
import syravio.core.mappers.filters.FilterMap;
import syravio.core.mappers.filters.FilterOperandMap;
import syravio.core.mappers.filters.FilterUtils;
import syravio.core.mappers.filters.swt.FilterMapSWT;
import syravio.core.mappers.filters.swt.FilterOperandMapSWT;
import syravio.dao.model.classes.Pesquisas;
import syravio.ui.workbench.support.containers.combos.ComboManager;
import syravio.ui.workbench.support.containers.combos.GlobalCombo;
import syravio.ui.workbench.support.validators.bindings.DateValidationBinding;
import syravio.ui.workbench.support.validators.bindings.TimeValidationBinding;
import syravio.vars.database.ParamsVARS;
import syravio.vars.database.SyncVARS;

/**
 * Lays out one grid row per filter field: the field label, then for each condition a math-operator
 * combo and an operand control, with a logical-operator combo between conditions. Empty labels pad
 * each row out to FilterMap.MAX_INTERFACE_COLUMNS cells. filterMapSWT keeps the widgets of each
 * field so getFilterMap can read them back.
 */
public class FilterGUI
{
	private final String tableName;
	private final ScrolledComposite sc;
	private Composite composite;
	
	private final FilterMapSWT filterMapSWT;
	
	private final List<Control> controlList = new ArrayList<Control>();
	private final List<ComboViewer> combosList = new ArrayList<ComboViewer>();
	private final FilterGUIValidator validator = new FilterGUIValidator("Editar", this);
	
	private TraverseSupport traverseSupport;
	
	// ---------------------------------------------------------------------------------------------
	// Rotinas principais
	// ---------------------------------------------------------------------------------------------

	// ----------
	public FilterGUI(String tableName, ScrolledComposite sc)
	{
		this.tableName = tableName;
		this.sc = sc;
		this.filterMapSWT = new FilterMapSWT(tableName); 
	}
	
	// ----------
	public void dispose()
	{
		// Order matters: validators and listeners are removed while controlList still holds the
		// controls, and clearComponents runs last. Clearing first would leave listeners attached
		// to the controls.
		unregisterValidators();
		removeKeysListeners();
		disposeCombos();
		clearComponents();
	}

	// ----------
	private void clearComponents()
	{
		controlList.clear();
		combosList.clear();
		filterMapSWT.clear();
	}
	
	// ----------
	public Composite buildComposite(Composite composite, FilterMap filterMap, Pesquisas pesquisas)
	{
		Debug.info();
		this.composite = composite;
		
		try
		{
			// Processa o mapa dos filtros
			filterMap.process();
			
			// Expressao de linha (LABEL DA PESQUISA)
			Label label = new Label(composite, SWT.NONE);
			label.setText(pesquisas.getDescricao());			
			label.pack();
			
			// The description label takes cell 1, so cells 2 to MAX_INTERFACE_COLUMNS are filled
			// with empty labels to close the row.
			fillEmptyColumns(2);
			
			// Percorre os campos de todos os filtros da tabela
			for (Iterator<String> iterator = filterMap.getTableFields().iterator(); iterator.hasNext();)
			{
				String fieldPath = iterator.next();
				if (DatabaseMap.hasFieldPath(tableName, fieldPath))
				{				
					// Campo (LABEL DO CAMPO)
					label = new Label(composite, SWT.NONE);
					label.setText(DatabaseMap.getFieldPathLabel(tableName, fieldPath));
					label.pack();
										
					// Montando os filtros de um determinado campo		
					List<String> mathOperators = filterMap.getFieldMap(fieldPath).getMathOperators();
					List<String> logicalOperators = filterMap.getFieldMap(fieldPath).getLogicalOperators();
					List<FilterOperandMap> operands = filterMap.getFieldMap(fieldPath).getOperands();
					
					List<Combo> mathOperatorsComboSWT = new ArrayList<Combo>();
					List<Combo> logicalOperatorsComboSWT = new ArrayList<Combo>();
					List<FilterOperandMapSWT> operandsSWT = new ArrayList<FilterOperandMapSWT>();
					
					// Starts at 1 for the field label. Each condition adds 2 (math combo and
					// operand) and each logical combo adds 1. Example: 2 logical operators give 3
					// conditions, so 1 + 3*2 + 2 = 9, and padding starts at cell 10.
					int componentsCount = 1; // Conta quantos componentes foram criados em uma restricao campo+operadores+operandos
					
					// n logical operators join n+1 conditions. mathOperators needs at least that
					// many entries. Operands may be fewer, and missing ones leave the input empty.
					for (int i = 0; i < logicalOperators.size() + 1; i++)
					{
						// Operadores matematicos (COMBO OPERADOR MATEMATICO)
						Combo comboMO = new Combo(composite, SWT.READ_ONLY);						
						comboMO.setItems(FilterUtils.getMathOperatorsLabels(tableName, fieldPath));
						comboMO.setVisibleItemCount(20);
						comboMO.pack();
						// An operator that is not among the field's operators gives index -1, and
						// SWT ignores an out-of-range select, so the combo is left unselected.
						comboMO.select(ArrayUtils.toList(FilterUtils.getMathOperators(tableName, fieldPath)).indexOf(mathOperators.get(i)));
						mathOperatorsComboSWT.add(comboMO);
						
						// Operandos
						String operand = "";
						Integer operandType = 0;
						
						if (operands.size() >= i+1)
						{
							operand = operands.get(i).getOperand();
							operandType = operands.get(i).getType();
						}

						// Componente de entrada do operando
						Control control;
						
						String[] comboItems = DatabaseMap.getFieldCombo(tableName, fieldPath);
						if (comboItems != null)
						{
							// Combo local
							Combo combo =  new Combo(composite, SWT.READ_ONLY);
							// The blank item at position 0 shifts every stored index by one, so
							// converted value 2 selects position 3. With no operand, position 0
							// (blank) is selected. A non-numeric converted value throws and ends
							// the build.
							combo.setItems(ArrayUtils.insert(comboItems, "", 0));
							combo.setVisibleItemCount(20);
							combo.pack();
							if (operands.size() >= i+1)	
								combo.select(Integer.valueOf(operands.get(i).getConverted()) + 1); 
							else
								combo.select(0);
							control = combo;								
						}// end if
						else if (DatabaseMap.isForeignCombo(tableName, fieldPath))
						{
							// Definindo o campo como um combo de banco de dados
							Combo combo = new Combo(composite, SWT.BORDER);
							combo.setVisibleItemCount(20);							
							combo.pack();
							
							ComboViewer comboViewer = new ComboViewer(combo);
							GlobalCombo globalCombo = ComboManager.register(DatabaseMap.getFieldTable(tableName, fieldPath), comboViewer);
							globalCombo.getAutocompleteComboViewer(comboViewer).enableEmpty();
							
							if (operands.size() >= i+1)
							{
								// Recupera o indice do texto informado em 'operands.get(i).getConverted()' na lista do combobox
								int index = ArrayUtils.startsWith(comboViewer.getCombo().getItems(), operands.get(i).getConverted());
								combo.select(index);
							}
							
							control = combo;
							
							// Guarda o combo para ser destruido ao sair do formulario com o 'dispose()'
							combosList.add(comboViewer);
						}// end else if
						else
						{						
							// TextBox para receber dados
							Text text = new Text(composite, SWT.BORDER);
							control = text;
							
							boolean editable = true;
							String textValue = "";
														
							if (operands.size() >= i+1)
							{
								switch (operands.get(i).getType())
								{
									case 0:
										textValue = operands.get(i).getConverted();
										break;
									case 1:
										textValue = operands.get(i).getConverted();
										// Types 1 and 2 make the text read-only, and only editable
										// text gets a validator. An empty type-1 value is shown as
										// a marker so the field is never blank.
										if (textValue.isEmpty())
											textValue = "###INVALID###";
										editable = false;
										break;
									case 2:
										textValue = operands.get(i).getConverted();
										editable = false;
										break;
								}// end switch
							}
							
								text.setText(textValue);
								text.setEditable(editable);
							
							GridData gridData =  new GridData(SWT.LEFT, SWT.CENTER, true, false);
							gridData.widthHint = 100;
							text.setLayoutData(gridData);
							
							if (editable)
							{
								// Recupera o tipo do campo
								String fieldType = DatabaseMap.getFieldType(tableName, fieldPath);
								
								// Field types other than these five get no validator.
								if (fieldType.equals("String") || fieldType.equals("Integer") || fieldType.equals("Decimal"))
								{											
									createValidator(tableName, fieldPath, label, text, i);
								}// end if
								else if (fieldType.equals("Date"))
								{
									createDateValidator(tableName, fieldPath, label, text, i);
								}// end else if
								else if (fieldType.equals("Time"))
									createTimeValidator(tableName, fieldPath, label, text, i);
							}// end if
						}// end else
						
						// Keeps the original operand and type with the control. When there is no
						// operand at i they stay "" and 0.
						operandsSWT.add(new FilterOperandMapSWT(operand, operandType, control));
						
						// Only operand inputs are listed here, so keyboard traversal,
						// scroll-on-activate and initial focus apply to them and not to the
						// operator combos.
						controlList.add(control);
						
						// Operadores logicos (COMBO OPERADOR LOGICO)
						if (i < logicalOperators.size())
						{
							Combo comboLO = new Combo(composite, SWT.READ_ONLY);
							comboLO.setItems(SyncVARS.LOGICAL_OPERATORS_LABELS);
							comboLO.setVisibleItemCount(20);
							comboLO.pack();
							int index = ArrayUtils.indexOrFirst(SyncVARS.LOGICAL_OPERATORS, logicalOperators.get(i)); 
							comboLO.select(index);
							componentsCount++;
							logicalOperatorsComboSWT.add(comboLO);
						}// end if
						
						componentsCount += 2;						
					}// end for
					

					// Adiciona a restricao do campo ao mapa de filtros da GUI
					filterMapSWT.putFieldRule(fieldPath, mathOperatorsComboSWT, logicalOperatorsComboSWT, operandsSWT);
					
					// Pads from the cell after the last component, e.g. from 10 when 9 cells are
					// used.
					fillEmptyColumns(componentsCount + 1);
					
				}// end if
			}// end for
	
			// Gerencia o scroll da composicao a medida que o usuario navega com as teclas direcionais (baixo, cima, esquerda e direita)
			createKeyListeners();

			composite.update();
			
			// If no field passed hasFieldPath, controlList is empty and this throws, so the method
			// reports the error and returns null.
			setComponentFocus();
					
			return composite;
		}
		catch (Exception e)
		{
			// Any failure is reported and null is returned. Widgets created before the failure
			// stay in the composite.
			ExceptionHandler.error(e);
			return null;
		}
	}
	
	// ----------
	private void fillEmptyColumns(int startPosition)
	{
		// Inclusive upper bound. A start position beyond the maximum adds nothing.
		for (int i = startPosition; i <= FilterMap.MAX_INTERFACE_COLUMNS; i++)
			new Label(composite, SWT.NONE);
	}
	
	// ----------
	private void disposeCombos()
	{
		for (int i = 0; i < combosList.size(); i++)
			ComboManager.dispose(combosList.get(i));
	}
	
	// ----------
	private void createValidator(String tableName, String fieldName, Control label, Control text, int index)
	{
		String[] format = DatabaseMap.getFieldFormat(tableName, fieldName);
		// The key is the field name plus the condition index (e.g. "name0", "name1"), so every
		// condition on the same field gets its own validator.
		validator.registerValidator(fieldName + index, label, text, format, SWT.NULL);
	}

	// ----------
	private void createDateValidator(String tableName, String fieldName, Control label, Control text, int index)
	{
		DateValidationBinding binding = new DateValidationBinding(fieldName + index, ParamsVARS.DATE_FORMAT, (Text)text);		
		validator.registerValidator(binding, label, SWT.NULL);
	}
	
	// ----------
	private void createTimeValidator(String tableName, String fieldName, Control label, Control text, int index)
	{
		TimeValidationBinding binding = new TimeValidationBinding(fieldName + index, ParamsVARS.TIME_FORMAT, (Text)text);		
		validator.registerValidator(binding, label, SWT.NULL);
	}
	
	// ----------
	private void unregisterValidators()
	{
		validator.unregisterAll();
	}
	
	// ----------
	private void createKeyListeners()
	{
		// Gerencia o scroll da composicao a medida que o usuario navega com as teclas direcionais (baixo, cima, esquerda e direita)
		traverseSupport = new TraverseSupport();
		
		for (int i = 0; i < controlList.size(); i++)
		{
			// Gerencia o traverse do teclado (cima, baixo, esquerda e direita) com o componente
			traverseSupport.addTraverseSupport(controlList.get(i));
			
			// Gerencia o scroll da composicao quando algum controle do formulario e ativado
			controlList.get(i).addListener(SWT.Activate, listener);			
		}
	}
	
	// ----------
	private void removeKeysListeners()
	{
		for (int i = 0; i < controlList.size(); i++)
		{
			// Desabilita o gerenciamento do teclado (cima, baixo, esquerda e direita)
			if (traverseSupport != null)
				traverseSupport.removeTraverseSupport(controlList.get(i));
			
			// Desabilita o gerenciamento da ativacao dos componentes
			controlList.get(i).removeListener(SWT.Activate, listener);
		}
	}
	
	// ---------------------------------------------------------------------------------------------
	// Listeners
	// ---------------------------------------------------------------------------------------------
	
	private final Listener listener = new Listener ()
	{
		// ----------
		public void handleEvent(Event event)
		{
			// Scrolls the composite so the activated control is fully visible, clamping the origin
			// at 0.
			Control child = (Control)event.widget;
			
			/* Get the bounds of the scrolled content's control. */
			Rectangle bounds = child.getBounds();

			/* Scroll the control's bounds into the scroll composite's visible area. */
			Rectangle area = sc.getClientArea();
			
			Point origin = sc.getOrigin ();

			if (origin.x > bounds.x) origin.x = Math.max (0, bounds.x); 
			if (origin.y > bounds.y) origin.y = Math.max (0, bounds.y);
			if (origin.x + area.width < bounds.x + bounds.width) origin.x = Math.max (0, bounds.x + bounds.width - area.width);
			// Keeps a 50-pixel margin below the control. Example: client height 300, control at y
			// 400 with height 20, origin 0: 250 < 420, so origin.y becomes 400 + 20 - 300 + 50 =
			// 170.
			if (origin.y + area.height - 50 < bounds.y + bounds.height) origin.y = Math.max (0, bounds.y + bounds.height - area.height + 50);
			sc.setOrigin (origin);
		}
	};
	
	// ---------------------------------------------------------------------------------------------
	// Rotinas de apoio
	// ---------------------------------------------------------------------------------------------

	// ----------
	public FilterMap getFilterMap()
	{
		// Reads the current widget values, so the result reflects the user's edits rather than the
		// map passed to buildComposite.
		return filterMapSWT.rebuildFromSWT();
	}
	
	// ----------
	public void setComponentFocus()
	{
		// Throws if no operand control was created.
		controlList.get(0).setFocus();		
	}
}
