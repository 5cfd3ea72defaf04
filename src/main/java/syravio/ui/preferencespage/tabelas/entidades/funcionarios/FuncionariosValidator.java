package syravio.ui.preferencespage.tabelas.entidades.funcionarios;

import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TableViewer;

import syravio.SyraVio;
import syravio.core.ExceptionHandler;

/**
 * Keeps the funcionarios toolbar in step with the table. The constructor hooks row selection, so
 * every selection change runs validateToolbar again.
 */
public class FuncionariosValidator
  {
    // OBJECTS

    private final FuncionariosPreference preference;

    // CONSTRUCTORS

    public FuncionariosValidator(FuncionariosPreference preference)
      {
        // Carregar as preferences
        this.preference = preference;
        // Criar os listeners
        addSelecctionChangedListener();
      }

    // LISTENERS

    private void addSelecctionChangedListener()
      {
        // LISTEN FOR TABLE ROW SELECTION

        // Obter o viewer da table
        TableViewer viewer = preference.getTableContainer().getViewer();

        // Listen for table row selection
        viewer.addSelectionChangedListener(new ISelectionChangedListener()
          {
            public void selectionChanged(SelectionChangedEvent event)
              {
                // Atualizar a toolbar
                validateToolbar();
              }
          });
      }

    /**
     * Permissions set the upper limit, and table state can only turn buttons off. With no row
     * selected, Remover and Duplicar stay disabled. When the table holds exactly one object,
     * Remover is disabled even with a selection, so the last entry cannot be removed from here.
     */
    public void validateToolbar()
      {
        try
          {
            // Verificar as permissoes
            boolean button_novo = SyraVio.hasPermission("funcionarios", "Novo");
            boolean button_remover = SyraVio.hasPermission("funcionarios", "Remover");
            boolean button_duplicar = SyraVio.hasPermission("funcionarios", "Duplicar");
            // Verificar se existe alguma descricao selecionada
            if (preference.getTableContainer().getSelectedObject() == null)
              {
                button_remover = false;
                button_duplicar = false;
              }
            // Verificar se existe apenas uma descricao
            if (preference.getTableContainer().getNumberOfObjects() == 1)
              button_remover = false;

            // Atualizar a toolbar
            preference.getButton_novo().setEnabled(button_novo);
            preference.getButton_remover().setEnabled(button_remover);
            preference.getButton_duplicar().setEnabled(button_duplicar);
          }
        catch (Exception e)
          {
            ExceptionHandler.error(e);
          }
      }
  }
