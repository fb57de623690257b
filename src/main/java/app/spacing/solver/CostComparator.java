/*
 * Orders candidates by ascending cost, so a sort puts the cheapest candidate first.
 */
package app.spacing.solver;

import app.spacing.model.Candidate;

import java.util.Comparator;

class CostComparator implements Comparator
{
    private final CandidateRanker owner;

    CostComparator(CandidateRanker owner) {
        this.owner = owner;
    }

    public int compare(Object argA, Object argB) {
        Candidate itemA = (Candidate) argA;
        Candidate itemB = (Candidate) argB;

        double costA = itemA.getCost();
        double costB = itemB.getCost();

        // Equal costs return 0 and leave their relative order to the sorting routine.
        if(costA < costB) return -1;
        else if(costA > costB) return +1;
        else return 0;
    }
}
