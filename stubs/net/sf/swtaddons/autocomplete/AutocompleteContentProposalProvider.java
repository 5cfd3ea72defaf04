// Stand-in for net.sf.swtaddons.autocomplete.AutocompleteContentProposalProvider (outside SWT add-on
// library, not served by Maven Central), with only the members this plug-in uses; built on JFace
// field assist.
package net.sf.swtaddons.autocomplete;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.ContentProposal;
import org.eclipse.jface.fieldassist.IContentProposal;
import org.eclipse.jface.fieldassist.IContentProposalProvider;

/**
 * Proposes the strings that start with the text typed before the cursor, ignoring case.
 */
public class AutocompleteContentProposalProvider implements IContentProposalProvider {

	protected String[] proposals;

	public AutocompleteContentProposalProvider(String[] proposals) {
		setProposals(proposals);
	}

	/**
	 * Replaces the list the proposals are taken from.
	 */
	public void setProposals(String[] proposals) {
		this.proposals = proposals == null ? new String[0] : proposals;
	}

	@Override
	public IContentProposal[] getProposals(String contents, int position) {
		String prefix = contents.substring(0, Math.min(Math.max(position, 0), contents.length())).toLowerCase();
		List<IContentProposal> result = new ArrayList<IContentProposal>();
		for (String proposal : proposals) {
			if (proposal != null && proposal.toLowerCase().startsWith(prefix))
				result.add(new ContentProposal(proposal));
		}
		return result.toArray(new IContentProposal[result.size()]);
	}

	/**
	 * Called by the autocomplete widget after a proposal was put into the control. Does nothing here.
	 */
	public void proposalAccepted(IContentProposal proposal) {
	}
}
